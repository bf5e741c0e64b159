/*
 * Exercises RequestHeaderInterceptor through constructor forms that each set up a different role:
 * a component factory, a map-backed state holder, several callback shapes, an HTTP header writer
 * and an event-dispatcher provider. Recording helpers capture the results. Api stores every call
 * it receives, and Conn keeps request properties in a map instead of sending them. off runs
 * setValue on the IO dispatcher and returns those captured headers.
 */
package app.net.headers

import android.content.pm.Signature
import android.os.UserManager
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.consent_sdk.c_2
import com.google.android.gms.internal.firebase_auth_api.*
import com.google.android.gms.internal.measurement.N6
import com.google.android.gms.internal.measurement.z5
import com.google.firebase.auth.FirebaseAuth
import components.*
import core.*
import events.EventStorage
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import provider.ValueProvider
import stateflow.ValueFlowImpl
import java.net.*
import kotlinx.coroutines.*
import kotlinx.coroutines.Dispatchers.IO
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class RequestHeaderInterceptorTest {
    val ctx get() = RuntimeEnvironment.getApplication()
    val api = Api()
    val cb = d_2()
    val old = h0_2("r", "i", 1L, 9L)
    val u0 = d0_2()
    val IAE = IllegalArgumentException::class.java
    val NPE = NullPointerException::class.java
    // Header whose value comes from the app's registered heartbeat source, as the headers test
    // checks.
    val CLI = "X-Firebase-Client"

    // Records each call in order: n as a pair of its two arguments, and b as the status code and
    // message.
    class Api : u_2 {
        val c = mutableListOf<Any>()
        override fun n(t: h0_2, u: d0_2) { c.add(listOf(t, u)) }
        override fun b(s: Status) { c.add(listOf(s.statusCode, s.statusMessage)) }
    }

    // Overrides setRequestProperty to store into a map and makes connect a no-op, so header writes
    // can be read back without any network traffic.
    class Conn : HttpURLConnection(URL("http://x")) {
        val h = HashMap<String?, String?>()
        override fun setRequestProperty(k: String?, v: String?) { h[k] = v }
        override fun connect() {}; override fun disconnect() {}; override fun usingProxy() = false
    }

    fun l(vararg x: Any) = c0(1).apply { a.addAll(x) }
    fun us(vararg u: d0_2) = b0_2().apply { a = l(*u) }

    // The returned map keeps null-valued entries, which lets tests tell a header written as null
    // from one never written.
    fun off(r: RequestHeaderInterceptor) = Conn().also { runBlocking(IO) { r.setValue(it) } }.h

    @Test fun create() {
        val k = listOf(1, "", 2L, 'c', 1.0).map { QualifiedKey(it.javaClass, null) }
        // Five qualified keys, one per value type, fill the interceptor's five slots.
        val r = RequestHeaderInterceptor().apply { first = k[0]; second = k[1]; third = k[2]; fourth = k[3]; fifth = k[4] }
        val lk = object : ComponentLookup {}; val a = r.createComponent(lk) as FirebaseAuth
        // createComponent builds a FirebaseAuth whose components are the keys in slot order and
        // whose app is the lookup passed in.
        assertEquals(listOf(k, lk), listOf(a.components, a.app))
    }

    @Test fun singleCert() {
        val src = hashMapOf("a" to 1)
        // The constructor copies the source map, so the later change to "a" is not seen.
        val r = RequestHeaderInterceptor(src); src["a"] = 2
        val f = List(2) { ValueFlowImpl(0) }
        (r.third as MutableMap<Any, Any>)["k"] = f[0]; (r.fourth as MutableMap<Any, Any>)["k"] = f[1]
        // singleCert(v, k) puts v under k in the first map and updates the flows registered under
        // k in the third and fourth maps.
        val s = { v: Any? -> r.singleCert(v, "k"); assertEquals(listOf(mapOf("a" to 1, "k" to v, "z" to 7), v, v), listOf(r.first) + f.map { it.value }) }
        r.singleCert(7, "z")
        // A null value reads back as null from the map and from both flows.
        s(5); s(null)
        assertTrue(r.fifth is registry.StateProvider)
    }

    @Test fun kind2() {
        val u = d0_2().apply { d = "Old"; e = "p" }
        val run = { x: List<String>, id: String, pb: c0? ->
            RequestHeaderInterceptor(c_2(1).apply { D.a.addAll(x); d = "n@x"; c = "New" }, api, cb, u, old, f1_2())
                .also { it.k(p0_2().apply { b = pb; c = id; d = "rf2"; e = 3600L }) }
        }
        // The delete list contains DISPLAY_NAME, so the field that held "Old" ends up null.
        run(listOf("DISPLAY_NAME", "delete_passkey"), "id2", l("p1"))
        val t = api.c.single() as List<*>; val h = t[0] as h0_2
        // api receives one pair whose second element is u itself. The new token object takes rf2,
        // id2 and 3600 from the response but keeps the fourth value, 9, from old.
        assertEquals(listOf(u, "n@x", null, "p", listOf("p1"), G1_2.e, "rf2", "id2", 3600L, 9L),
            listOf(t[1], u.b, u.d, u.e, u.f.a, u.m, h.a, h.b, h.c, h.d))
        run(listOf(), "", null).zza("E")
        // With everything empty, old is forwarded unchanged with u and the earlier "p1" entry is
        // cleared; zza passes "E" to the callback's error.
        assertEquals(listOf(listOf(old, u), "E"), listOf(api.c[1], cb.error) + u.f.a)
    }

    @Test fun kind3() {
        val q = c_2(1); val h = f1_2()
        val r = RequestHeaderInterceptor(q, api, cb, old, h); r.k(us(u0, d0_2()))
        // A non-empty set yields one call on h with q, api, cb, the first user u0 and old, in that
        // order.
        assertEquals(listOf(q, api, cb, u0, old), h.calls.single().toList())
        r.k(us()); val e = cb.error; r.zza("E")
        // An empty set reports "No users" to the callback, and zza passes its string straight
        // through.
        assertEquals(listOf("No users", "E"), listOf(e, cb.error))
    }

    @Test fun kind4() {
        val h = f1_2(); val o = d_2().apply { d = h }; val t = h0_2("a", "idTok", 1L, 2L)
        val r = RequestHeaderInterceptor(o, cb, t, "target.x", api); r.k(us(u0))
        val c = h.calls.single(); val q = c[0] as c_2
        // The single call on h starts with a new request holding the id token and the target,
        // followed by api, cb, u0 and t.
        assertEquals(listOf("idTok", listOf("target.x"), api, cb, u0, t), listOf(q.b, q.E.a) + c.drop(1))
        r.k(us()); r.zza("SOME")
        // An empty set reports "No users." to the callback, with a full stop unlike kind 3, and
        // zza reports status 8 with its message to api.
        assertEquals(listOf("No users.", listOf(8, "SOME")), listOf(cb.error, api.c[0]))
        // An empty id token or a null target makes the call throw IllegalArgumentException.
        for ((a, b) in listOf(h0_2("a", "", 1L, 2L) to "t", t to null)) assertThrows(IAE) { RequestHeaderInterceptor(o, cb, a, b, api).k(us(u0)) }
        // A null first argument fails at construction with NullPointerException.
        assertThrows(NPE) { RequestHeaderInterceptor(null, cb, t, "t", api) }
    }

    @Test fun headers() {
        val app = AppHandle("a6", AppOptions("id")); val r0 = RequestHeaderInterceptor(ctx, app, "X1")
        // With no heartbeat source registered and no usable signature, the cert, locale and client
        // headers are written as null.
        assertEquals(setOf("X-Android-Cert", "X-Firebase-Locale", CLI), off(r0).filterValues { it == null }.keys)
        // SignatureUtils yields a certificate only when exactly one signature exists, so the
        // package name is logged instead.
        assertEquals("single cert required: " + ctx.packageName, org.robolectric.shadows.ShadowLog.getLogsForTag("FBA-PackageInfo").last().msg)
        // Registering services whose heartbeat supplier returns null still leaves the client
        // header null.
        AppServices(app, { null }, { null }); assertNull(off(r0)[CLI])
        assertThrows(NPE) { RequestHeaderInterceptor(null, app, "x") }
        assertThrows(NPE) { RequestHeaderInterceptor(ctx, null, "x") }
        // Giving the package exactly one signature lets X-Android-Cert carry its SHA-1 fingerprint
        // as uppercase hex.
        shadowOf(ctx.packageManager).getInternalMutablePackageInfo(ctx.packageName).signatures = arrayOf(Signature("0102"))
        // The executor runs each task inline, so heartbeat work finishes before the header write
        // reads it.
        val hs = heartbeat.DefaultHeartbeatSource(ctx) { it.run() }.apply { heartbeats += "h1" }
        AppServices(app, { hs }, { null })
        val r = RequestHeaderInterceptor(ctx, app, "X1").apply { fifth = "fr" }
        // The full set holds the package name, the fingerprint, the language and a client version
        // built from X1. It also carries the locale from the fifth slot, the GMP id from the app
        // options and a client value derived from the stored heartbeat.
        assertEquals(mapOf("X-Android-Package" to ctx.packageName, "X-Android-Cert" to "0CA623E2855F2C75C842AD302FE820E41B4D197D",
            "Accept-Language" to w4_2.o(), "X-Client-Version" to "Android/Fallback/X1/FirebaseCore-Android",
            "X-Firebase-Locale" to "fr", "X-Firebase-GMPID" to "id", CLI to "aDE="), off(r))
        val k = r.second
        shadowOf(ctx.getSystemService(UserManager::class.java)).setUserUnlocked(false)
        hs.heartbeats += "h2"; val h = off(r)
        // With the user locked, the locale header is written as null and the client header as
        // empty, and the second slot keeps its earlier value.
        assertEquals(listOf(null, "", k), listOf(h.getValue("X-Firebase-Locale"), h[CLI], r.second))
        AppServices(app, { hs }, { 1 })
        // A heartbeat supplier returning something other than a heartbeat source makes the header
        // write throw ClassCastException.
        assertThrows(ClassCastException::class.java) { off(r) }
        AppHandle("a6", AppOptions("id"))
        // After a new handle is created under the same app name, a write through r throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { off(r) }
    }

    @Test fun kind6() {
        val s = object : sources.ValueSource {}; val n = N6(); val v = hashMapOf(1 to 2)
        val r = RequestHeaderInterceptor(s, n, v)
        // The constructor allocates a fresh, empty ConcurrentHashMap as the first slot. It keeps
        // the source, the N6 and the given map, with z5.c in the fourth slot.
        assertEquals(listOf(mapOf<Int, Int>(), s, n, z5.c, v), listOf(r.first as ConcurrentHashMap<*, *>, r.second, r.third, r.fourth, r.fifth))
        // An empty map is rejected with IllegalArgumentException.
        assertThrows(IAE) { RequestHeaderInterceptor(s, n, hashMapOf<Int, Int>()) }
    }

    @Test fun kind7() {
        var n = 0; val st = EventStorage(1, "e")
        val vs = listOf(Executor {}, backends.BackendLookup(ctx, ctx), work.TaskScheduler(ctx, st, java.time.Clock.systemUTC()), st, EventStorage(2, "g"))
        val p = vs.map { v -> ValueProvider { n++; v } }
        // Each get calls all five providers again and builds a distinct EventDispatcher, so three
        // gets make 15 provider calls.
        val d = RequestHeaderInterceptor(p[0], p[1], p[2], p[3], p[4]).run { assertNotSame(get(), get()); get() as dispatch.EventDispatcher }
        // The dispatcher receives the provider values in constructor order: executor, backends,
        // scheduler, event store and guard.
        assertEquals(listOf(vs, 15), listOf(d.run { listOf(executor, backends, scheduler, eventStore, guard) }, n))
    }
}
