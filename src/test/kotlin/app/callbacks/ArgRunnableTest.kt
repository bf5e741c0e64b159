/*
 * Runs ArgRunnable once per case through r, which passes a target, four argument slots and a kind.
 * Kind 0 links futures, and kind 1 drives a database transaction through a latch and a result
 * reference. Kinds 2 and 3 forward their slots to a web-view client that records each call under a
 * tag.
 */
package app.callbacks

import app.records.*
import com.google.common.util.concurrent.*
import io.flutter.plugins.firebase.database.*
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi.WebViewClientImpl
import java.util.concurrent.*
import kotlin.jvm.internal.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArgRunnableTest {
    fun r(t: Any?, a: Any?, b: Any?, c: Any?, d: java.io.Serializable?, k: Int) = ArgRunnable(t, a, b, c, d, k).run()

    @Test fun future() {
        val done = TaskFuture { "v" }.apply { run() }
        // Kind 0 with a completed TaskFuture copies its result, "v", into the settable future; a
        // null third slot makes it throw NullPointerException.
        val f = SettableResultFuture(); r(done, f, done, null, null, 0); assertEquals("v", f.get())
        assertThrows(NullPointerException::class.java) { r(done, SettableResultFuture(), null, null, null, 0) }
        val x = SequencedExecutor(); val no = Futures.immediateCancelledFuture<Any>(); val t = TaskFuture { 1 }
        r(t, null, null, Futures.immediateFuture(1), x, 0); assertFalse(t.isCancelled)
        // When the guarding future is cancelled, the target future is cancelled as well and the
        // executor ends in the CANCELLED state.
        r(t, null, null, no, x, 0); assertTrue(t.isCancelled); assertEquals(RunState.CANCELLED, x.get())
        // A fresh target run against that same executor is not cancelled.
        val t2 = TaskFuture { 1 }; r(t2, null, null, no, x, 0); assertFalse(t2.isCancelled)
    }

    @Test fun transaction() {
        val l = CountDownLatch(1); val q = Ref.ObjectRef<MutableRecord?>(); val m = MutableRecord()
        r(FirebaseDatabasePlugin(), TransactionRequest(), m, l, q, 1)
        // The transaction counts the latch down and stores the record it was given in the
        // reference.
        assertEquals(0L, l.count); assertSame(m, q.element)
    }

    @Test fun webView() {
        val w = WebViewClientImpl()
        r(w, null, "realm", "account", "args", 2); r(w, null, null, "host", "realm", 3)
        // Kind 2 records its slots under "v" and kind 3 under "l", in call order.
        assertEquals(listOf(listOf("v", null, "realm", "account", "args"), listOf("l", null, null, "host", "realm")), w.calls.map { it.toList() })
        // Kind 3 with a non-null second slot throws ClassCastException.
        assertThrows(ClassCastException::class.java) { r(w, null, "x", "h", "r", 3) }
    }
}
