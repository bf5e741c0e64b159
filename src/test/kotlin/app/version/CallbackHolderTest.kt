/*
 * Builds CallbackHolder from many argument types and checks the kind and payload each constructor
 * sets and how each method behaves: consent codes, event logging, deferred deep link responses,
 * menu callbacks, component wiring, task continuations and a remote call. The helpers share one
 * MeasurementService built lazily per test, read the events it logged, drain the main looper so
 * posted work runs, and render log lines as priority and message, where 4, 5 and 6 are Android's
 * INFO, WARN and ERROR.
 */
package app.version

import android.content.*
import android.content.pm.*
import android.net.Uri
import android.os.*
import app.dispatch.TaskDispatcher
import auth.*
import billing.*
import com.google.android.gms.games.internal.v2.appshortcuts.*
import com.google.android.gms.internal.firebase_auth_api.*
import com.google.android.gms.tasks.*
import com.google.firebase.auth.*
import connection.*
import dispatch.*
import events.*
import functions.*
import futures.*
import loader.*
import measurement.config.*
import measurement.config.ConsentSource.*
import measurement.config.ConsentType.*
import menu.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import remote.*
import requests.*
import sync.*
import widget.*
import java.io.*
import java.util.*
import java.util.concurrent.atomic.*

@RunWith(RobolectricTestRunner::class)
class CallbackHolderTest {
    val ctx get() = RuntimeEnvironment.getApplication()
    val svc by lazy { MeasurementService(ctx, true) }
    val ev get() = svc.eventLogger.events
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun log(t: String) = ShadowLog.getLogsForTag(t).map { "${it.type} ${it.msg}" }
    fun <T : Throwable> err(c: Class<T>, f: () -> Unit) = assertThrows(c, f::invoke)
    val npe = NullPointerException::class.java
    val iae = IllegalArgumentException::class.java

    @Test fun mainHandler() {
        val h = CallbackHolder(4).payload as Handler
        var ran = false; val m = Message.obtain(h) { ran = true }
        // The handler marks each message asynchronous as it is sent; the callback runs only once
        // the main looper is idled.
        h.sendMessage(m); assertTrue(m.isAsynchronous)
        idle(); assertTrue(ran)
    }

    @Test fun simpleKinds() {
        assertEquals(0, (CallbackHolder(5).payload as AtomicInteger).get())
        CallbackHolder(true).run { assertEquals(8, kind); assertTrue((payload as AtomicBoolean).get()) }
        assertEquals(HashSet<Any>(), CallbackHolder(7).payload)
        assertNull(CallbackHolder(3, false).payload)
        CallbackHolder(npe, 9).run { assertSame(npe, payload); assertEquals(9, kind) }
    }

    @Test fun products() {
        val d = TaskDispatcher(0).apply { setProducts(listOf(ProductSpec("subs"))) }
        // The payload is the dispatcher's target, not the dispatcher; a dispatcher built from a
        // String makes the constructor throw ClassCastException.
        CallbackHolder(d).run { assertEquals(11, kind); assertSame(d.target, payload) }
        err(ClassCastException::class.java) { CallbackHolder(TaskDispatcher("x", 0)) }
    }

    @Test fun consent() {
        val h = CallbackHolder(18)
        // Codes map to sources: -30 TCF, -20 and 0 API, -10 MANIFEST, 30 INITIALIZATION, 7 UNSET.
        assertEquals(listOf(TCF, API, API, MANIFEST, INITIALIZATION, UNSET), listOf(-30, -20, 0, -10, 30, 7).map {
            h.setConsentFromCode(AD_STORAGE, it); (h.payload as Map<*, *>)[AD_STORAGE]
        })
        h.setConsentFromCode(AD_STORAGE, -30); h.setConsentFromCode(ANALYTICS_STORAGE, -10)
        // Only AD_STORAGE differs between 113 and 123, so its digit goes from 1 for TCF to 2 for
        // API.
        assertEquals("113", "$h")
        h.setConsent(AD_STORAGE, API); assertEquals("123", "$h")
        val m = EnumMap(mapOf(AD_STORAGE to TCF))
        val c = CallbackHolder(m)
        // 110 still shows the TCF digit after m changes, so the holder keeps its own copy of the
        // map.
        m[AD_STORAGE] = API; assertEquals("110", "$c")
    }

    @Test fun onEvent() {
        val b = Bundle()
        CallbackHolder(ClockSource(svc, Handler(Looper.getMainLooper()))).onEvent("app1", b, "ev")
        // Idling lets the handler's posted work run; dropping the event's first two fields leaves
        // the bundle, app id and name.
        idle(); assertEquals(listOf(b, "app1", "ev"), ev.single().drop(2))
        for (s in listOf(svc, null)) CallbackHolder(ClockSource(s, null)).onEvent("", b, "ev")
        // Two calls with an empty app id give one error line between them.
        assertEquals(listOf("6 AppId not known when logging event: ev"), log("FA"))
        err(npe) { CallbackHolder(null as ClockSource?) }
    }

    @Test fun deepLink() {
        val h = CallbackHolder(svc, 0)
        val f = svc.prefs.deferredDeepLinkFetched
        shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://x")), ResolveInfo())
        h.onResponse(200, null, """{"deeplink":"app://x","gclid":"g","timestamp":1.5}""".toByteArray())
        assertTrue(f.get())
        val (_, _, b, o, n) = ev.single()
        assertEquals(listOf("auto", "_cmp", "g", "ddp", 2), listOf(o, n, (b as Bundle).getString("gclid"), b.getString("_cis"), b.size()))
        // 0x3FF8000000000000 is the IEEE 754 bit pattern of the double 1.5, so the timestamp is
        // stored as a long holding those bits.
        assertEquals(mapOf("deeplink" to "app://x", "timestamp" to 0x3FF8000000000000L), ctx.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).all)
        assertEquals("android.google.analytics.action.DEEPLINK_ACTION", shadowOf(ctx).broadcastIntents.single().action)
        // Each case clears the log and the fetched flag, then expects exactly one FA line starting
        // with the pattern, since matchesAt anchors only at index 0.
        fun r(l: String, s: String? = null, c: Int = 200, x: IOException? = null, fl: Boolean = true) {
            ShadowLog.clear(); f.set(false)
            h.onResponse(c, x, s?.toByteArray())
            assertTrue(Regex(l).matchesAt(log("FA").single(), 0)); assertEquals(fl, f.get())
        }
        val nf = "5 Network.*failed"
        // Code 500, and code 204 with an IOException, log a network failure and leave the flag
        // unset; every other case sets it, and none logs another event.
        r(nf, c = 500, fl = false); r(nf, c = 204, x = IOException(), fl = false)
        r("4 .*response empty")
        r("4 .*Link is empty", """{"deeplink":""}""")
        r("6 Failed to parse", "{")
        r("5 .*validation failed", """{"deeplink":"app://y"}""")
        assertEquals(1, ev.size)
    }

    @Test fun menu() {
        val got = mutableListOf<Any>()
        val p = ActionPresenter().apply {
            menu = MenuModel()
            callback = object : MenuCallback {
                override fun onCloseMenu(m: MenuModel, a: Boolean) { got.add(m); got.add(a) }
                override fun onOpenSubMenu(m: MenuModel) = got.add(m)
            }
        }
        val root = MenuModel(); val sub = SubMenuModel(root, "i"); val h = CallbackHolder(p, 0)
        // Closing a submenu closes its root menu and reports the submenu, not the root, to the
        // callback.
        h.onCloseMenu(sub, true); assertTrue(root.closed)
        // Opening the presenter's own menu returns false without reaching the callback.
        assertTrue(h.onOpenSubMenu(sub)); assertFalse(h.onOpenSubMenu(p.menu))
        assertEquals(listOf(sub, true, sub), got)
        err(npe) { h.onOpenSubMenu(SubMenuModel(root, null)) }
        p.callback = null
        // Without a callback, close reports nothing and open returns false.
        h.onCloseMenu(sub, false); assertFalse(h.onOpenSubMenu(sub)); assertEquals(3, got.size)
    }

    @Test fun completer() {
        val c = FutureCompleter()
        assertEquals("tag", CallbackHolder(ResultFunction { assertSame(c, it); "tag" }, 0).attachCompleter(c))
    }

    @Test fun appCheck() {
        val c = RealtimeConnection(Logger("t"))
        val h = CallbackHolder(SyncRepo(Logger("t"), c), 0)
        // While disconnected the token is stored but nothing is sent.
        h.onTokenChanged("ac"); assertEquals("ac", c.appCheckToken); assertTrue(c.outbox.isEmpty())
        c.connected = true
        h.onTokenChanged("ac"); h.onTokenChanged(null)
        // Once connected, a token sends appcheck with it and null sends unappcheck with an empty
        // map.
        assertEquals(listOf("appcheck" to mapOf("token" to "ac"), "unappcheck" to mapOf()), c.outbox.map { it[0] to it[1] })
    }

    @Test fun component() {
        val c = CallbackHolder(ctx, 0).createComponent()
        c.run { listOf(executorProvider, registryProvider, schemaFactory) }.forEach(::assertNotNull)
        assertSame(ctx, c.contextDispatcher.provide())
        val s = c.storeProvider.get()
        // The store provider gives the same instance on each get, and that one object serves as
        // both EventStorage and SyncGuard, shared with the dispatcher below.
        assertSame(s, c.storeProvider.get()); assertTrue(s is EventStorage && s is SyncGuard)
        val d = (c.runtimeProvider.get() as List<*>)[0] as EventDispatcher
        assertSame(s, d.eventStore); assertSame(s, d.guard)
        assertEquals("android.content.Context must be set", err(IllegalStateException::class.java) { CallbackHolder(null, 0).createComponent() }.message)
    }

    @Test fun shortcut() {
        val a = Robolectric.buildActivity(PlayGamesAppShortcutsActivity::class.java).setup().get()
        CallbackHolder(a, 0).onComplete(Tasks.forResult(Intent("x")))
        // A successful task starts its Intent for a result with request code 1005000000 and keeps
        // the activity open.
        assertEquals(listOf("x", 1005000000), shadowOf(a).nextStartedActivityForResult.run { listOf(intent.action, requestCode) })
        assertFalse(a.isFinishing)
        CallbackHolder(a, 0).onComplete(Tasks.forException<Any>(Exception()))
        // A failed task finishes the activity and logs one error.
        assertTrue(a.isFinishing); assertEquals(listOf("6 Failed to access intent."), log("PGShortcutsActivity"))
    }

    @Test fun remoteCall() {
        val seen = mutableListOf<Any?>()
        val b = object : Binder() {
            override fun onTransact(c: Int, d: Parcel, r: Parcel?, f: Int): Boolean {
                d.enforceInterface("d")
                val cb = d.readStrongBinder()
                // Parcel data is read back in the order written, so the request carries the token
                // d, then the callback binder, 1 and p.
                seen.addAll(listOf(c, cb is ResultCallback, d.readInt(), d.readString()))
                // Transact on a local Binder calls onTransact on this thread, so the reply on code
                // 1 completes the task before s returns.
                Parcel.obtain().run { writeInt(0); writeString("done"); return cb.transact(1, this, null, 0) }
            }
        }
        val t = TaskCompletionSource<Any?>()
        CallbackHolder(RemoteApi(), ParcelableRequest("p")).s(RemoteClient(RemoteService(b, "d")), t)
        assertEquals(listOf(2, true, 1, "p"), seen); assertEquals("done", t.task.result)
    }

    @Test fun totp() {
        val auth = FirebaseAuth(null, listOf())
        val h = CallbackHolder(auth, 0)
        fun w(s: String, k: String = "k", g: String = "SHA1") = w0_2().apply { a = s; b = k; c = 6; d = g; e = 30; f = 99 }
        val t = { x: Any -> h.then(Tasks.forResult(x)) as Task<*> }
        val s = t(w("s")).result as TotpEnrollmentSecret
        assertEquals(listOf("k", "SHA1", 6, 30, 99L, "s", auth), s.run { listOf(sharedSecretKey, hashAlgorithm, codeLength, codeInterval, enrollmentDeadline, sessionInfo, this.auth) })
        // An empty value in any of these three string fields is rejected with
        // IllegalArgumentException.
        for (x in listOf(w(""), w("s", ""), w("s", g = ""))) err(iae) { t(x) }
        val o = object : r0_2 {}
        assertEquals("Response should be an instance of StartTotpMfaEnrollmentResponse but was ${o.javaClass.name}.", err(iae) { t(o) }.message)
        val ex = Exception()
        // A failed task passes its exception through unchanged.
        assertSame(ex, (h.then(Tasks.forException<Any>(ex)) as Task<*>).exception)
    }

    @Test fun loadTask() {
        val t = TaskCompletionSource<Any?>()
        val s = LoadState(Any(), t).apply { state = 5 }
        // After construction and reading task, state is back to 0.
        assertSame(t.task, CallbackHolder(s, 0).task); assertEquals(0, s.state)
    }
}
