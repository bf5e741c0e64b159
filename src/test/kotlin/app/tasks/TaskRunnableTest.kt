/*
 * Runs TaskRunnable with an integer kind, a target and an argument, and checks how each kind
 * applies the argument to its target: setting fields, completing futures and tasks, forwarding to
 * callbacks, or copying streams. Effects are checked as soon as r returns. cause unwraps the
 * ExecutionException that Future.get throws for a failed future.
 */
package app.tasks

import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.os.StrictMode.*
import app.activity.*
import app.analytics.*
import app.bridge.*
import app.callbacks.*
import app.channels.*
import app.components.*
import app.concurrency.*
import app.dispatch.*
import app.events.*
import app.outcomes.*
import app.records.*
import app.text.*
import app.values.*
import com.google.android.datatransport.runtime.scheduling.jobscheduling.*
import com.google.android.gms.internal.ads.*
import com.google.android.gms.internal.measurement.*
import com.google.android.gms.measurement.api.*
import com.google.android.gms.tasks.*
import com.google.common.util.concurrent.*
import io.flutter.plugins.firebase.auth.*
import io.flutter.plugins.firebase.database.*
import io.flutter.plugins.webviewflutter.*
import java.io.*
import java.util.concurrent.*
import org.apache.tika.pipes.async.*
import org.apache.tika.pipes.pipesiterator.*
import org.json.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import provider.ValueProvider

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    val calls = mutableListOf<Any?>()
    val rec = object : ChannelResult { override fun success(result: Any?) { calls += result }; override fun notImplemented() {} }
    val e = IOException("e")
    fun r(k: Int, t: Any?, a: Any?) = TaskRunnable(k, t, a).run()
    fun tcs() = TaskCompletionSource<Any?>()
    fun cause(f: Future<*>) = assertThrows(ExecutionException::class.java) { f.get() }.cause

    @Test fun typeface() {
        // Kind 0 stores the argument as is, so null clears an earlier typeface.
        val j = j1_2(); r(0, j, Typeface.DEFAULT); assertSame(Typeface.DEFAULT, j.typeface); r(0, j, null); assertNull(j.typeface)
    }

    @Test fun chainInput() {
        // Built without r, since this constructor takes the chained future first, then the input
        // future, then 7.
        val c = { f: ListenableFuture<*> -> ChainedFuture(f).also { TaskRunnable(it, f, 7).run() } }
        assertEquals("v", c(Futures.immediateFuture("v")).get())
        assertSame(e, cause(c(Futures.immediateFailedFuture<Any>(e))))
        // A cancelled input cancels the chained future and clears its inputFuture.
        c(Futures.immediateCancelledFuture<Any>()).run { assertTrue(isCancelled); assertNull(inputFuture) }
        // An input that is not done yet fails the chained future at once with
        // IllegalStateException rather than blocking.
        assertTrue(cause(c(SettableFuture.create<Any>())) is IllegalStateException)
    }

    @Test fun chainOutcome() {
        // Cancelling first shows that an outcome arriving afterwards leaves the future cancelled.
        val c = { o: Outcome, x: Boolean -> ChainedFuture(null).also { if (x) it.cancel(false); r(2, it, o) } }
        assertEquals("w", c(Outcome("w", null), false).get())
        assertSame(e, cause(c(Outcome(null, e), false)))
        assertTrue(c(Outcome("w", null), true).isCancelled)
    }

    /**
     * Kinds 3 and 12 each pass 42 to success on the wrapped result.
     */
    @Test fun success() { r(3, ResultHolder(rec), 42); r(12, PendingReply(rec), 42); assertEquals(listOf(42, 42), calls) }

    @Test fun provide() {
        val pp = PendingProvider().apply { handler = PendingProvider.Handler { calls += it } }; val p = ValueProvider { 1 }
        r(4, pp, p)
        assertEquals(listOf(p), calls); assertSame(p, pp.delegate); assertNull(pp.handler)
        // A second run with the same provider fails with this message.
        assertEquals("provide() can be called only once.", assertThrows(IllegalStateException::class.java) { r(4, pp, p) }.message)
    }

    @Test fun lazySet() {
        val s = LazyValueSet(); val p = ValueProvider { "x" }
        // While values is null, providers, null included, are queued in pendingProviders.
        r(5, s, p); r(5, s, null); assertEquals(setOf(p, null), s.pendingProviders)
        // Once values exists, the provider's value is added instead of the provider.
        s.values = HashSet(); r(5, s, p); assertEquals(setOf("x"), s.values)
        // From then on a null provider throws NullPointerException.
        assertThrows(NullPointerException::class.java) { r(5, s, null) }
    }

    @Test fun collection() {
        val c = y3_2(); val ev = { b: Boolean -> r(6, null, ChangeEvent(ChangeEvent.Payload(b))) }
        MeasurementBridge.instance = MeasurementBridge(AppMeasurementSdk(c))
        ev(true); assertTrue(c.dataCollectionEnabled)
        ev(false); assertFalse(c.dataCollectionEnabled)
        // Kind 6 goes through the static MeasurementBridge.instance, so clearing it makes the next
        // event throw.
        MeasurementBridge.instance = null; assertThrows(NullPointerException::class.java) { ev(true) }
    }

    @Test fun priority() {
        val p = ThreadPolicy.Builder().detectAll().penaltyLog().build()
        val saw = { f: PriorityThreadFactory ->
            var s: Any? = null
            r(7, f, Runnable { s = listOf(Process.getThreadPriority(0), "${StrictMode.getThreadPolicy()}") }); s
        }
        // s is read as soon as r returns, so the runnable ran on this thread, seeing the factory's
        // priority and policy.
        assertEquals(listOf(10, "$p"), saw(PriorityThreadFactory(10, p)))
        StrictMode.setThreadPolicy(ThreadPolicy.LAX)
        // A null policy leaves the LAX policy set just above in place.
        assertEquals(listOf(5, "${ThreadPolicy.LAX}"), saw(PriorityThreadFactory(5, null)))
    }

    @Test fun callable() {
        val t = { c: Callable<*> -> CompletableTask().apply { r(8, c, TaskDispatcher(this, 0)) }.task }
        assertEquals("r", t(Callable { "r" }).result)
        assertSame(e, t(Callable { throw e }).exception)
        // An Error is not caught: it leaves r and the task stays incomplete.
        val ct = CompletableTask(); assertThrows(Error::class.java) { r(8, Callable { throw Error() }, TaskDispatcher(ct, 0)) }
        assertFalse(ct.task.isComplete)
    }

    @Test fun text() {
        r(9, object : TextConsumer { override fun accept(text: String?) { calls += text } }, TextValue("hi"))
        assertEquals(listOf("hi"), calls)
    }

    @Test fun snapshot() {
        // The second snapshot neither throws nor replaces the first result.
        val s = tcs(); val a = RecordSnapshot(); r(10, s, a); r(10, s, RecordSnapshot()); assertSame(a, s.task.result)
    }

    @Test fun backInvoker() {
        val a = Robolectric.buildActivity(HostActivity::class.java).setup().get(); val d = BackDispatcher()
        r(11, a, d); assertSame(a.onBackInvokedDispatcher, d.invoker)
    }

    @Test fun notifyError() {
        val ch = object : MethodChannel { override fun invokeMethod(method: String, arguments: Any?) { calls.add(listOf(method, arguments)) } }
        // A host with a null channel sends nothing and does not throw.
        r(13, ChannelHost(ch), JSONObject("{\"a\":1}")); r(13, ChannelHost(null), JSONObject())
        assertEquals(listOf(listOf("notifyError", "{\"a\":1}")), calls)
    }

    @Test fun plugins() {
        // Task.getResult throws on a task that is not complete, so a null result shows each kind
        // completed the source with null.
        listOf(14 to FlutterFirebaseAuthPlugin(), 15 to "app1", 16 to FirebaseDatabasePlugin())
            .forEach { (k, t) -> val s = tcs(); r(k, t, s); assertNull(s.task.result) }
    }

    @Test fun stores() {
        val x = TransactionExecutor(); val j = JavaScriptChannel(); val p = AsyncProcessor(); val n = object : TotalCounter {}
        r(17, x, mapOf("k" to 1)); r(18, j, "msg"); r(20, p, n)
        assertEquals(mapOf("k" to 1), x.result); assertEquals(listOf("msg"), j.messages); assertSame(n, p.counter)
    }

    @Test fun processInput() {
        val p = ProcessBuilder("cat").start(); r(19, p, "abc".byteInputStream())
        // cat exits only at end of input, so readText finishing and exit code 0 show that kind 19
        // copied the stream and closed the process's stdin.
        assertEquals("abc", p.inputStream.reader().readText()); assertEquals(0, p.waitFor())
    }

    @Test fun jobFinished() {
        val s = Robolectric.buildService(JobInfoSchedulerService::class.java).create().get()
        // Kind 21 accepts a null argument and finishes the job without asking for a reschedule.
        r(21, s, null); assertTrue(Shadows.shadowOf(s).isJobFinished); assertFalse(Shadows.shadowOf(s).isRescheduleNeeded)
    }

    @Test fun copy() { val o = ByteArrayOutputStream(); r(22, "xyz".byteInputStream(), o); assertEquals("xyz", "$o") }
}
