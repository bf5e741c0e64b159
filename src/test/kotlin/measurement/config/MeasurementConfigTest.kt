/*
 * Checks configuration flag defaults and overrides, how MeasurementSettings reads its optional
 * input, and RetryBackoff's next attempt times. Overrides live in the shared f1_2.overrides map,
 * which the After method clears so values set in one test do not leak into the next.
 */
package measurement.config

import android.os.Bundle
import com.google.android.gms.internal.measurement.*
import measurement.config.ConfigFlag.*
import measurement.config.MeasurementFlags.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class MeasurementConfigTest {
    val o = f1_2.overrides
    val npe = NullPointerException::class.java
    @After fun t() = o.clear()

    @Test fun flags() {
        assertEquals(listOf(10, 100000, "http://=", "404,429,503,504", 600000L, 86400000L, "https", "https"),
            listOf(MAX_REALTIME_EVENTS_PER_DAY, MAX_STORED_EVENTS_PER_APP, UPLOAD_URL, SGTM_UPLOAD_BACKOFF_HTTP_CODES,
                SGTM_UPLOAD_RETRY_INTERVAL, CONFIG_CACHE_TIME, URL_SCHEME, ConfigFlag(-1)).map { it.value })
        assertTrue(allFlags.containsAll(listOf(retryInterval, retryMaxWait)))
        val k = "measurement.upload.max_realtime_events_per_day"
        o[k] = 20L; assertEquals(20, MAX_REALTIME_EVENTS_PER_DAY.value)
        // 4294967297 is 2^32 + 1; the flag yields 1, its low 32 bits, instead of failing.
        o[k] = 4294967297L; assertEquals(1, MAX_REALTIME_EVENTS_PER_DAY.value)
    }

    @Test fun settings() {
        val ctx = RuntimeEnvironment.getApplication()
        val f = f3().apply { b = 5; c = false; e = "id"; d = Bundle() }
        val m = { x: f3? -> MeasurementSettings(ctx, x, 1L, 2L).run { listOf(appContext, enabled, timestamp, appInstanceId, dataCollectionDefault, startTimestamp, endTimestamp) } }
        assertEquals(listOf(ctx, false, 5L, "id", true, 1L, 2L), m(f))
        // Without input, enabled is true, timestamp 0, and appInstanceId and dataCollectionDefault
        // null.
        assertEquals(listOf(ctx, true, 0L, null, null, 1L, 2L), m(null))
        f.d = Bundle().apply { putBoolean("dataCollectionDefaultEnabled", false) }
        assertEquals(false, m(f)[4])
        // An empty bundle gives true, a bundle with the key false, and a null bundle null.
        f.d = null; assertNull(m(f)[4])
        assertThrows(npe) { MeasurementSettings(null, f, 1L, 2L) }
    }

    @Test fun backoff() {
        val r = RetryBackoff(ClockSource(null, null))
        val w = { n: Int, x: Long ->
            r.attempt = n; val t = System.currentTimeMillis()
            assertTrue(r.computeNextAttemptTime() - t - x in 0..500)
        }
        val i = "measurement.sgtm.upload.retry_interval"
        w(1, 600000); w(7, 21600000)
        o[i] = 1000L; o["measurement.sgtm.upload.retry_max_wait"] = 5000L; w(4, 5000)
        // The max wait caps even the first attempt: a 10000 ms interval yields 5000.
        o[i] = 10000L; w(1, 5000)
        val c = object : ClockSource(null, null) { override fun getClock() = java.time.Clock.fixed(java.time.Instant.ofEpochMilli(7), java.time.ZoneOffset.UTC) }
        // With the overrides above still in place, the fixed clock at 7 ms gives 7 + 5000.
        assertEquals(5007L, RetryBackoff(c).nextAttemptTime)
        assertThrows(npe) { RetryBackoff(null) }
    }
}
