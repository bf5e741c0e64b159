/*
 * Exercises TaskDispatcher through many constructor forms, each pairing a target object with a
 * kind number that selects the role under test. Each test wraps a platform or library object,
 * drives one role, and checks the visible effect: task results, flow emissions, stored counters,
 * log lines, queued messages or recorded events. The session tests rest on three helpers: tr wraps
 * a MeasurementService in a SessionTracker, ev flattens the recorder's events to strings, and
 * state reads the stored last active time, session id and pending flag. Log priorities follow
 * android.util.Log, where 2 is verbose, 3 debug, 4 info, 5 warn and 6 error.
 */
package app.dispatch

import android.app.*
import android.content.Context
import android.content.pm.*
import android.os.*
import android.util.*
import androidx.profileinstaller.*
import androidx.work.impl.*
import app.version.*
import appset.*
import auth.*
import authuser.*
import billing.*
import com.google.android.gms.common.api.*
import com.google.android.gms.common.internal.x_2
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.internal.play_billing.r_2
import com.google.android.gms.tasks.*
import com.google.firebase.auth.*
import connection.*
import core.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.toList
import measurement.*
import measurement.config.*
import mediation.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import prefs.*
import remote.*
import shortcuts.*
import sync.*
import tasks.*
import tree.*
import view.*
import java.util.AbstractMap.SimpleImmutableEntry

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    val ctx: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Wrapper over assertThrows that returns the thrown exception, so callers can check its
     * message.
     */
    inline fun <reified T : Throwable> ex(noinline f: () -> Unit): T = assertThrows(T::class.java, f)
    fun ok(v: Any?) = Tasks.forResult<Any?>(v)
    /**
     * en sets the service's enabled flag, t is the thread the tracker expects to be called on, and
     * i is its initialised flag. Passing another thread or i = false makes the session calls throw
     * IllegalStateException.
     */
    fun tr(en: Boolean = true, i: Boolean = true, t: Thread = Thread.currentThread()) = SessionTracker(MeasurementService(ctx, en), t, i)
    val SessionTracker.st get() = host.store
    /**
     * Turns each Bundle argument into a key-to-value map and joins the fields with spaces, so a
     * session start reads as "5250 77 {_sid=5} auto _s".
     */
    val SessionTracker.ev get() = host.recorder.events.map { e -> e.map { if (it is Bundle) it.keySet().associateWith { k -> it.get(k) } else it }.joinToString(" ") }
    fun SessionTracker.state() = with(st) { listOf(lastActiveTime.get(), sessionId.get(), sessionPending.get()) }
    /**
     * Type 3 is a debug entry, so this asserts a debug line with exactly this message under the FA
     * tag.
     */
    fun logged(m: String) = assertTrue(ShadowLog.getLogsForTag("FA").any { it.type == 3 && it.msg == m })
    @Test fun groups() {
        fun g(p: Int, s: Int) = TaskDispatcher.groupIndex(p, s)
        // With size 2, positions 0 to 5 give 0,0,1,1,2,2, the integer quotient of position by
        // size, and g(7, 3) gives 2. g(3, 1) gives 3, and a zero size does not throw: it gives 1
        // for position 0 and 3 for position 2.
        assertEquals(listOf(0, 0, 1, 1, 2, 2, 2, 3, 1, 3), (0..5).map { g(it, 2) } + listOf(g(7, 3), g(3, 1), g(0, 0), g(2, 0)))
    }
    @Test fun signIn() {
        val app = AppHandle("app1", AppOptions("id")); val d = TaskDispatcher(SignedInUser("app1"), 3)
        // Kind 3 with a SignedInUser returns a task holding the token from the TokenResult. It
        // also stores that token as the current token of the matching app's FirebaseAuth instance.
        assertEquals("tok", (d.then(ok(TokenResult("tok"))) as Task<*>).result)
        assertEquals("tok", FirebaseAuth.getInstance(app).currentToken)
        // A null token fails with NullPointerException, and a user naming an app that was never
        // created fails with IllegalStateException.
        ex<NullPointerException> { d.then(ok(TokenResult(null))) }
        ex<IllegalStateException> { TaskDispatcher(SignedInUser("x"), 3).then(ok(TokenResult("t"))) }
    }
    @Test fun appSet() {
        // Kind 0 over an app-set source: its then continuation decides what to return from the
        // status code of a failed task.
        val f = ok("re"); val d = TaskDispatcher(x_2(object : AppSetInfoSource { override fun fetch() = f }), 0)
        fun no(c: Int) = Tasks.forException<Any?>(ApiException(Status(c)))
        fun msg(c: Int) = (d.then(no(c)) as Task<*>).exception!!.message
        // Codes 43001, 43002, 43003 and 17 fall back to the source's fetch task itself.
        for (c in listOf(43001, 43002, 43003, 17)) assertSame(f, d.then(no(c)))
        // Code 43000 and code 15 become tasks that fail with fixed internal-error and timeout
        // messages.
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.", msg(43000))
        assertEquals("The operation to get app set ID timed out. Please try again later.", msg(15))
        // Any other code, a success, a cancellation or a failure that is not an ApiException comes
        // back as the very same task instance.
        for (t in listOf(no(8), ok(1), Tasks.forCanceled(), Tasks.forException(Exception()))) assertSame(t, d.then(t))
    }
    @Test fun loadTask() {
        val tcs = TaskCompletionSource<Any?>(); val r = PendingRequest("o", tcs)
        // loadTask returns the completion source's own task and moves the request to state 1. A
        // result set on the source later is therefore visible through the returned task.
        val t = TaskDispatcher(r, 0).loadTask(); assertSame(tcs.task, t); assertEquals(1, r.state); tcs.setResult("v"); assertEquals("v", t.result)
    }
    @Test fun flow() {
        // A dispatcher built from a suspending block acts as a flow that emits values in order.
        assertEquals(listOf(1, 2), runBlocking { TaskDispatcher { emit(1); emit(2) }.toList() })
        // Emitting from another dispatcher through withContext breaks the flow's context
        // preservation, so collection throws IllegalStateException.
        ex<IllegalStateException> { runBlocking { TaskDispatcher { withContext(Dispatchers.IO) { emit(1) } }.toList() } }
    }
    @Test fun missing() {
        val d = TaskDispatcher(PathTree(mapOf(Path("p1") to "x")), 5)
        // Kind 5 over a PathTree: for "p2", a path missing from the tree, the accumulator 3
        // becomes 4. For "p1", which is present, it stays 3.
        assertEquals(listOf(4, 3), listOf("p2", "p1").map { d.accumulate(Path(it), "v", 3) })
    }
    @Test fun stops() {
        val stops = mutableListOf<QuerySpec>()
        // Records every stopListening call in order, so the test can check which queries were
        // stopped and in what order.
        val st = SyncTree(object : ListenProvider { override fun stopListening(q: QuerySpec) { stops += q } })
        // q builds a QuerySpec with an optional limit and order and gives it tag 1, so removals
        // from queryToTag can be observed.
        val a = Path("a"); val r = Path();     fun q(p: Path, l: Int?, o: String? = null) = QuerySpec(p, o, l).also { st.queryToTag[it] = 1L }
        // Kind 8 visits a SyncPoint built from the given queries' views; the accumulator goes in
        // as null and must come back null.
        fun go(p: Path, vararg s: QuerySpec) = assertNull(TaskDispatcher(st, 8).accumulate(p, SyncPoint(s.map { QueryView(it) }), null))
        // When the point holds a query without a limit, only that query is stopped, reported as
        // the path's default spec with its order dropped. The limited a5 keeps its tag.
        val a5 = q(a, 5); go(a, q(a, null, "x"), a5); assertEquals(setOf(a5), st.queryToTag.keys)
        val r5 = q(r, 5); val r10 = q(r, 10); val a10 = q(a, 10)
        // With only limited queries, every one is stopped in view order and untagged, which leaves
        // queryToTag empty.
        go(r, r5, r10); go(a, a5, a10)
        assertEquals(listOf(QuerySpec(a, null, null), r5, r10, a5, a10), stops); assertTrue(st.queryToTag.isEmpty())
    }
    @Test fun entries() {
        val l = ArrayList<Any?>(); val d = TaskDispatcher(l, 0); val p = Path("1"); val p2 = Path("2")
        // Kind 0 over a list appends each path and its value as an immutable entry, whatever
        // accumulator is passed, and returns null.
        assertNull(d.accumulate(p, "v1", null)); d.accumulate(p2, "v2", 0)
        assertEquals(listOf(SimpleImmutableEntry(p, "v1"), SimpleImmutableEntry(p2, "v2")), l)
    }
    @Test fun provide() {
        // Kind 21 hands back the wrapped Context from both provide and get.
        val d = TaskDispatcher(ctx, 21); assertSame(ctx, d.provide()); assertSame(ctx, d.get())
        // The no-argument constructor uses kind 20, whose get yields a SparseIntArray.
        TaskDispatcher().let { assertEquals(20, it.kind); assertTrue(it.get() is SparseIntArray) }
        // A non-Context target with kind 21 is only rejected when provide is called, and then with
        // ClassCastException.
        ex<ClassCastException> { TaskDispatcher("s", 21).provide() }
    }
    @Test fun jobIds() {
        val db = WorkDatabase(); val d = TaskDispatcher(db, 0); val k = "next_job_scheduler_id"; val x = Int.MAX_VALUE
        // The counter stored under next_job_scheduler_id is returned and then advanced, and it
        // wraps once it passes the maximum. With a maximum of 3, six calls give 0,1,2,3,0,1 and
        // leave 2 stored.
        assertEquals(listOf(0, 1, 2, 3, 0, 1), List(6) { d.allocateJobId(3) })
        assertEquals(2L, db.j().k(k)); db.j().n(PreferenceEntry(k, x.toLong()))
        // With the counter at Int.MAX_VALUE and that same maximum, the call returns Int.MAX_VALUE
        // and resets the stored counter to 0 rather than overflowing.
        assertEquals(x, d.allocateJobId(x)); assertEquals(0L, db.j().k(k))
    }
    @Test fun send() {
        val seen = mutableListOf<Any?>()
        // The inline Binder checks the interface descriptor, then reads the callback binder and a
        // string. It records the transaction code and that string, then transacts back code 1 with
        // the chosen status and message.
        fun go(st: Int, m: String) = TaskDispatcher("key1", 0).sendRequest(GoogleApi<Any>(RemoteClient(RemoteService(object : Binder() {
            override fun onTransact(c: Int, d: Parcel, r: Parcel?, f: Int): Boolean {
                d.enforceInterface("svc.desc"); val cb = d.readStrongBinder(); seen += c; seen += d.readString()
                val p = Parcel.obtain(); p.writeInt(st); p.writeString(m); cb.transact(1, p, null, 0); p.recycle()
                r?.writeNoException(); return true
            }
        }, "svc.desc"))))
        // Kind 0 over a string key sends transaction code 2 carrying that key. Status 0 resolves
        // the task with the returned message, through ResultCallback.
        assertEquals("ok", go(0, "ok").result); assertEquals(listOf(2, "key1"), seen)
        // A nonzero status fails the task with an ApiException that keeps that status code.
        assertEquals(8, (go(8, "bad").exception as ApiException).statusCode)
    }
    @Test fun products() {
        val d = TaskDispatcher(0); val s = ProductSpec("subs"); val pp = ProductSpec("play_pass_subs")
        // setProducts replaces the dispatcher's target with an object equal to the given list.
        d.setProducts(listOf(s, pp)); assertEquals(listOf(s, pp), d.target as r_2)
        // Wrapping the dispatcher in a CallbackHolder yields kind 11, with the same target as its
        // payload.
        CallbackHolder(d).let { assertEquals(11, it.kind); assertSame(d.target, it.payload) }
        // Mixed product types, a null list and an empty list all throw IllegalArgumentException,
        // with the messages checked below.
        fun bad(l: List<*>?) = ex<IllegalArgumentException> { d.setProducts(l) }.message
        assertEquals("All products should be of the same product type.", bad(listOf(s, ProductSpec("inapp"))))
        for (l in listOf(null, listOf<Any>())) assertEquals("Product list cannot be empty.", bad(l))
    }
    @Test fun startSession() {
        fun go(t: SessionTracker) = t.also { TaskDispatcher(it).startSession(5_250, 77) }
        // With measurement disabled, the last active time, session id and pending flag keep their
        // zero values and no event is recorded.
        val off = go(tr(false)); assertEquals(listOf(0L, 0L, false), off.state()); assertTrue(off.ev.isEmpty())
        val n = go(tr()); val t = go(tr().also { it.st.referrer.set("r") })
        // The session id is the start time in whole seconds, so 5250 ms gives 5. A stored referrer
        // adds a second _ssr event that carries it as _ffr.
        val s = "5250 77 {_sid=5} auto _s";     assertEquals(listOf(s), n.ev); assertEquals(listOf(s, "5250 77 {_ffr=r} auto _ssr"), t.ev)
        // After a session starts, the last active time is 5250, the id is 5 and pending is false,
        // and _sid is also set as a user property.
        assertEquals(listOf(5250L, 5L, false), t.state()); assertEquals(mapOf("_sid" to 5L), t.host.recorder.userProperties)
        // The start message carries the elapsed-realtime reading, not the time passed to
        // startSession.
        logged("Session started, time: ${SystemClock.elapsedRealtime()}")
        // Calling from a thread other than the tracker's throws IllegalStateException.
        ex<IllegalStateException> { TaskDispatcher(tr(t = Thread())).startSession(1, 1) }
    }
    @Test fun resumed() {
        val t = tr(); val d = TaskDispatcher(t); val h = 36_000_000L
        t.host.recorder.record(1, 1, Bundle(), "o", "old"); d.onActivityResumed(h, 5)
        // 36,000,000 ms is 36,000 s, so the first resume starts session 36000, and ev then holds
        // that single event.
        assertEquals(listOf("$h 5 {_sid=36000} auto _s"), t.ev); assertEquals(listOf(h, 36000L, false), t.state())
        // A resume 60 s later only updates the last active time; the session id and the event
        // count stay the same.
        d.onActivityResumed(h + 60_000, 6); assertEquals(listOf(h + 60_000, 36000L, false), t.state()); assertEquals(1, t.ev.size)
        t.st.sessionPending.set(true); d.onActivityResumed(h + 120_000, 7)
        // With a session marked pending, a resume 120 s after the first starts session 36120 and
        // records a second event.
        assertEquals(listOf(h + 120_000, 36120L, false), t.state()); assertEquals(2, t.ev.size)
        // A tracker that is not initialised rejects resumes with IllegalStateException.
        ex<IllegalStateException> { TaskDispatcher(tr(i = false)).onActivityResumed(1, 1) }
    }
    @Test fun fore() {
        val t = tr(); val d = TaskDispatcher(t)
        // fg sets the stored last active time and then runs the foreground check.
        fun fg(l: Long = 0) { t.st.lastActiveTime.set(l); d.checkForegroundStart() }
        // A last active time of now counts as recent, so no event is recorded and nothing is
        // marked pending.
        fg(System.currentTimeMillis()); assertTrue(t.ev.isEmpty()); assertFalse(t.st.sessionPending.get())
        // A last active time of 0 counts as old, so a foreground start is detected and logged.
        fg(); logged("Detected application was in foreground")
        // The override switches the session time source; it is cleared in finally so a failure
        // cannot leak it into later checks.
        f1_2.overrides["measurement.session.elapsed_realtime"] = "true"; try { fg() } finally { f1_2.overrides.clear() }
        // The second field of each event is 0 on the default path and the elapsed-realtime reading
        // when the flag is on.
        assertEquals(listOf(0L, SystemClock.elapsedRealtime()), t.host.recorder.events.map { it[1] })
        // Importance 400 is ActivityManager's cached level, so the process no longer counts as
        // being in the foreground.
        Shadows.shadowOf(ctx.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply { pid = Process.myPid(); importance = 400 }))
        // In that state the check only marks a session pending and records no new event.
        fg(); assertTrue(t.st.sessionPending.get()); assertEquals(2, t.ev.size)
        // The pending flag makes the next resume start a session from its own time, so 1000 ms
        // gives id 1.
        d.onActivityResumed(1000, 3); assertEquals(listOf(1000L, 1L, false), t.state())
    }
    @Test fun logEvent() {
        val svc = MeasurementService(ctx, true); val d = TaskDispatcher(ExternalLogger(svc))
        for (n in "internalWarnings serviceWarnings internalInfo serviceInfo".split(" "))
            // Reflection installs four channels. Warning channels log at priority 5 and info
            // channels at 4, each tagged with the first letter of its field name, i or s.
            MeasurementLog::class.java.getField(n).apply { isAccessible = true }.set(svc.log, LogChannel(if ('W' in n) 5 else 4, n.take(1)))
        // go logs message "m" with n parameters and the two flags, then returns the newest log
        // line as "tag type msg".
        fun go(l: Int, p: Boolean = false, s: Boolean = false, n: Int = 0) =
            d.logEvent(l, "m", List(n) { "p$it" }, p, s).let { ShadowLog.getLogs().last().run { "$tag $type $msg" } }
        // Level 2 goes to the internal warning channel when the first flag is set, else to the
        // service channel when the second is set, else to FA at warn. Level 5 does the same at
        // info. Level 1 is an FA error, 4 is FA debug, and 3 and 0 are FA verbose.
        assertEquals(listOf("FA 6 m", "i 5 m", "s 5 m", "FA 5 m", "FA 2 m", "FA 3 m", "i 4 m", "s 4 m", "FA 4 m", "FA 2 m"),
            listOf(go(1), go(2, true, true), go(2, s = true), go(2), go(3), go(4), go(5, true, true), go(5, s = true), go(5), go(0)))
        // Parameters follow a colon, comma-separated: one gives "m: p0" and three give "m: p0, p1,
        // p2". Four parameters leave the bare message.
        assertEquals(listOf("m: p0", "m: p0, p1", "m: p0, p1, p2", "m").map { "FA 3 $it" }, (1..4).map { go(4, n = it) })
    }
    @Test fun video() {
        var n = 0; TaskDispatcher(NativeAdAdapter(object : NativeAdCallback { override fun onVideoComplete() { n++ } }), 0).run {
            onComplete(null); onPause(null); onPlay(null); onVolumeChange(null, 1f); onFullscreenBackground(null)
            onFullscreenForeground(null); onEnterFullscreen(null); onExitFullscreen(null)
        }
        // Exactly one of the eight calls reaches onVideoComplete. With a null callback, onComplete
        // does not throw.
        assertEquals(1, n); TaskDispatcher(NativeAdAdapter(null), 0).onComplete(null)
    }
    @Test fun token() {
        // go builds a connection with the given connected flag and passes the token through a kind
        // 0 dispatcher over a SyncRepo.
        val l = Logger("L"); fun go(c: Boolean, t: String?) = RealtimeConnection(l).also { it.connected = c; TaskDispatcher(SyncRepo(l, it), 0).onTokenChanged(t) }
        fun RealtimeConnection.out() = outbox.map { it.toList() }
        // While connected, the token is stored and an auth message carrying it is queued.
        go(true, "tok").let { assertEquals("tok", it.authToken); assertEquals(listOf(listOf("auth", mapOf("token" to "tok"))), it.out()) }
        // That path logs two debug lines under the repo logger's tag.
        assertEquals(listOf(3, 3), ShadowLog.getLogsForTag("L").map { it.type })
        // A null token while connected queues an unauth message with empty parameters.
        assertEquals(listOf(listOf("unauth", mapOf<Any, Any>())), go(true, null).out())
        // While disconnected, the token is still stored but nothing is queued.
        go(false, "t2").let { assertEquals("t2", it.authToken); assertTrue(it.outbox.isEmpty()) }
    }
    @Test fun profile() {
        val r = ProfileInstallReceiver(); val d = TaskDispatcher(r, 0); val e = java.io.IOException()
        // reportResult copies each code into the receiver's result code; code 7 is reported
        // together with the IOException.
        val c = listOf(1, 7, 9); assertEquals(c, c.map { d.reportResult(it, if (it == 7) e else null); r.resultCode }); d.logCompressedDiagnostic()
        // Code 1 logs RESULT_INSTALL_SUCCESS at debug, code 7 logs RESULT_IO_EXCEPTION at error
        // with the throwable, and code 9 logs an empty debug message. logCompressedDiagnostic adds
        // DIAGNOSTIC_PROFILE_IS_COMPRESSED.
        assertEquals(listOf("3 RESULT_INSTALL_SUCCESS null", "6 RESULT_IO_EXCEPTION $e", "3  null", "3 DIAGNOSTIC_PROFILE_IS_COMPRESSED null"),
            ShadowLog.getLogsForTag("ProfileInstaller").map { "${it.type} ${it.msg} ${it.throwable}" })
    }
    @Test fun shortcuts() {
        // Kind 0 over a ShortcutManager acts as an OnSuccessListener that takes ShortcutChanges.
        val m = ctx.getSystemService(ShortcutManager::class.java); val d = TaskDispatcher(m, 0) as OnSuccessListener<Any?>
        fun s(id: String) = ShortcutInfo.Builder(ctx, id).setShortLabel(id).build()
        // go applies one set of changes and returns the ids of the dynamic shortcuts that remain.
        fun go(c: ShortcutChanges) = d.onSuccess(c).let { m.dynamicShortcuts.map { it.id }.toSet() }
        assertEquals(setOf("a", "b"), go(ShortcutChanges(null, listOf(s("a"), s("b")), listOf(), null)))
        // Removing "a" leaves only "b"; the empty enabled list changes nothing.
        assertEquals(setOf("b"), go(ShortcutChanges(listOf("a"), null, null, listOf())))
        // Removing and adding "b" in the same change leaves "b" present, so additions win over
        // removals. Disabling and enabling the unknown id "z" has no visible effect.
        assertEquals(setOf("b"), go(ShortcutChanges(listOf("b"), listOf(s("b")), listOf("z"), listOf("z"))))
    }
    @Test fun tcs() {
        val a = TaskCompletionSource<Any?>(); val b = TaskCompletionSource<Any?>()
        // Kind 0 over a TaskCompletionSource resolves it on onSuccess, and on failTask fails it
        // with an exception carrying the message.
        TaskDispatcher(a, 0).onSuccess("tok"); TaskDispatcher(b, 0).failTask("boom")
        assertEquals("tok", a.task.result); assertEquals("boom", b.task.exception!!.message)
    }
}
