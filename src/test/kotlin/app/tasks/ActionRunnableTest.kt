/*
 * Runs ActionRunnable with a target and an integer kind and checks what each kind does to that
 * target. JUnit makes a new instance of the class for each test, so calls starts empty, and r runs
 * the action on the test thread, so its effect can be checked right away.
 */
package app.tasks

import android.widget.*
import androidx.lifecycle.*
import androidx.lifecycle.Lifecycle.Event.*
import app.activity.*
import app.bridge.*
import app.channels.*
import app.notifications.*
import app.queue.*
import app.work.*
import io.flutter.plugin.platform.*
import io.flutter.plugins.firebase.auth.*
import java.io.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    val calls = mutableListOf<Any?>()
    val rec = object : ChannelResult { override fun success(result: Any?) {}; override fun notImplemented() { calls += 1 } }
    fun r(t: Any?, k: Int) = ActionRunnable(t, k).run()

    // Kind 0 does nothing, even with a null target.
    @Test fun none() { r(null, 0); r(ResultHolder(rec), 0); assertTrue(calls.isEmpty()) }

    @Test fun notImplemented() { r(ResultHolder(rec), 1); r(PendingReply(rec), 6); assertEquals(listOf(1, 1), calls) }

    @Test fun toast() {
        // A holder with a null toast does not throw and shows nothing.
        r(ToastHolder(Toast.makeText(RuntimeEnvironment.getApplication(), "t", 0)), 2); r(ToastHolder(null), 2)
        assertTrue(ShadowToast.showedToast("t")); assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test fun lifecycle() {
        val h = { a: Int, b: Int, c: Boolean -> H_2().also { it.a = a; it.b = b; it.c = c; r(it, 3) } }
        // With b at 0, kind 3 sends pause then stop and leaves c and d true; with b at 1 it sends
        // only stop when c starts true, and nothing, with d false, when c starts false.
        h(0, 0, false).run { assertEquals(listOf(ON_PAUSE, ON_STOP), f.events); assertTrue(c && d) }
        assertEquals(listOf(ON_STOP), h(0, 1, true).f.events)
        h(0, 1, false).run { assertEquals(listOf<Any>(), f.events); assertFalse(d) }
    }

    @Test fun deferred() {
        // The second run calls nothing, and the action field is left null.
        val d = DeferredAction { calls += 1 }; r(d, 4); r(d, 4); assertEquals(listOf(1), calls); assertNull(d.action)
    }

    @Test fun reports() {
        val t = ReportTracker().apply { pending += listOf(Runnable { calls += 1 }, Runnable { calls += 2 }) }
        r(t, 5); r(t, 5); assertEquals(listOf(1, 2), calls); assertTrue(t.pending.isEmpty())
    }

    @Test fun platformViews() { val c = PlatformViewsController(); r(c, 7); assertEquals(1, c.steps) }

    @Test fun drain() {
        var closed = false; val s = object : ByteArrayInputStream(ByteArray(9)) { override fun close() { closed = true } }
        // Kind 8 reads all nine bytes and closes the stream.
        r(s, 8); assertEquals(0, s.available()); assertTrue(closed)
    }

    // Kinds 42 and -1 act like 9; the capture must point back at this controller with kind 10.
    @Test fun enqueue() = listOf(9, 42, -1).forEach { k ->
        val got = mutableListOf<Runnable>(); val w = WorkController(TaskQueue { got += it }); r(w, k)
        val g = got.single() // TaskQueue's wrapper; i_2 is a capture
        val t = g.javaClass.declaredFields.map { it.isAccessible = true; it.get(g) }.filterIsInstance<i_2>().single()
        assertSame(w, t.target); assertEquals(10, t.kind)
    }
}
