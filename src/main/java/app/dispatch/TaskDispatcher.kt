/*
 * Implements many unrelated callback interfaces in one class, where each method casts target to
 * the one type it needs and kind only changes the behaviour of then and accumulate. A dispatcher
 * therefore works only for the calls that match the target it was built with, and other calls
 * throw when the cast fails. The session methods share the tracker's store: checkForegroundStart
 * and onActivityResumed mark a session pending, and startSession clears the pending flag.
 * allocateJobId keeps a counter in the work database and locks on the class, so every instance in
 * the process shares that lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray

import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase

import api.ApiCallBuilder
import appset.AppSetInfoSource
import auth.TokenResult
import authuser.SignedInUser
import base.HostComponent
import billing.ProductSpec
import common.Listener
import compat.ShortcutHelper
import connection.TokenCallback
import core.Path
import core.Repo
import core.SyncPoint
import core.SyncTree
import core.TokenChangeListener
import firebase.AppRegistry
import measurement.ExternalLogger
import measurement.Flags
import measurement.LogChannel
import measurement.MeasurementHost
import measurement.SessionTracker
import mediation.NativeAdAdapter
import prefs.PreferenceEntry
import profile.DiagnosticsCallback
import remote.KeyedCall
import requests.ApiRequest
import shortcuts.ShortcutChanges
import startup.ContextProvider
import tasks.PendingRequest
import tasks.TaskLoader
import tasks.ValueSupplier
import tree.PathTree
import tree.TreeVisitor
import util.Assertions
import view.QueryView

import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.internal.x_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

import java.io.Serializable
import java.util.AbstractMap
import java.util.Collections

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/** Serves several callback roles at once; [kind] picks the behaviour where roles share a method. */
class TaskDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) :
    ContextProvider, Continuation<Any?, Any?>, TreeVisitor, TokenCallback, TokenChangeListener,
    OnSuccessListener<Any?>, MediaViewListener, Flow<Any?>, ValueSupplier, TaskLoader, DiagnosticsCallback,
    ApiRequest, Listener {

    /**
     * Starts with an empty SparseIntArray as target and kind 20; no shown method checks kind 20.
     */
    constructor() : this(SparseIntArray(), 20)

    constructor(kind: Int) : this(null, kind)

    /**
     * Wraps a flow body as the target so that collect can run it; kind 15 is not checked by any
     * shown method.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 15)

    /**
     * Only the first argument is kept as target.
     */
    constructor(task: com.google.android.gms.common.api.internal.k_2, sor: com.google.android.gms.common.api.internal.i_2) : this(task, 11)

    constructor(logger: ExternalLogger) : this(logger, 22)

    constructor(tracker: SessionTracker) : this(tracker, 23)

    companion object {
        /** Index of the group that the item at [position] falls in when every item takes one of [groupSize] slots. */
        @JvmStatic
        fun groupIndex(position: Int, groupSize: Int): Int {
            // filled counts items placed in the current group, and group counts the groups already
            // closed.
            var filled = 0
            var group = 0
            // Walks over the items before position. For position 5 and groupSize 2, items 0 and 1
            // close group 0 and items 2 and 3 close group 1, leaving filled at 1 and group at 2,
            // so the result is 2.
            for (index in 0 until position) {
                filled++
                if (filled == groupSize) {
                    group++
                    filled = 0
                } else if (filled > groupSize) {
                    // Only reached when groupSize is zero or negative. In that case every item
                    // bumps the group count.
                    group++
                    filled = 1
                }
            }
            // When groupSize is 1 or more, filled always ends below groupSize. The extra group is
            // then added only for sizes of zero or less.
            return if (filled + 1 > groupSize) group + 1 else group
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 3 passes the task's token on to the signed-in user's app. Every other kind returns
        // a Task as its result, not a plain value.
        return when (kind) {
            3 -> {
                val tokenResult = task.result as TokenResult
                val auth = FirebaseAuth.getInstance(AppRegistry.getApp((target as SignedInUser).appName))
                val token = tokenResult.token
                // A null token throws here, before auth is ever reached.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(token)
                auth.l(null, token)
            }
            else -> {
                var t: Task<*> = task
                // Only failures that are not cancellations get remapped. A successful or cancelled
                // task passes through unchanged.
                if (!t.isSuccessful && !t.isCanceled) {
                    val exc = t.exception
                    if (exc is ApiException) {
                        val statusCode = exc.statusCode
                        // Codes 43001, 43002, 43003 and 17 start a new fetch from the source
                        // stored in the target. Codes 43000 and 15 become failed tasks with
                        // readable messages. Any other code keeps the original failure.
                        if (statusCode == 43_001 || statusCode == 43_002 || statusCode == 43_003 || statusCode == 17) t = ((target as x_2).c as AppSetInfoSource).fetch()
                        else if (statusCode == 43_000) t = Tasks.forException<Any?>(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                        else if (statusCode == 15) t = Tasks.forException<Any?>(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                }
                t
            }
        }
    }

    override fun loadTask(): Task<*> {
        val request = target as PendingRequest
        // The request is advanced before its completion source is read.
        request.advance(1)
        // If the reference has been cleared, this cast of null throws.
        val source = request.sourceRef.get() as TaskCompletionSource<*>
        return PendingRequest.taskFor(request.owner, source)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // SafeCollector checks that values emitted by the body stay in the collecting coroutine's
        // context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            // This runs even when the body throws or is cancelled, so the collector's interception
            // is always released.
            safeCollector.releaseIntercepted()
        }
    }

    override fun accumulate(path: Path, value: Any?, accum: Any?): Any? {
        // The value returned here is passed back as accum on the next visit. Kind 5 threads an Int
        // through, while the other kinds return null and keep their state elsewhere.
        return when (kind) {
            5 -> {
                val count = accum as Int
                // Counts visited paths that have no entry in the target tree. For example,
                // starting at 0 and visiting three paths, two of them missing, gives 2.
                if ((target as PathTree).find(path) == null) count + 1 else count
            }
            8 -> {
                val syncPoint = value as SyncPoint
                val empty = path.isEmpty()
                val res = target as SyncTree
                // A non-root path with a complete view stops only that view's listener. The root
                // path, or a point with no complete view, stops each query view one by one.
                if (!empty && syncPoint.hasCompleteView()) {
                    val key = syncPoint.getCompleteView().spec
                    val provider = res.listenProvider
                    // The listening query is built before its tags are removed, and listening is
                    // stopped last.
                    val listening = SyncTree.listeningQuery(key)
                    res.removeTags(key)
                    provider.stopListening(listening)
                } else {
                    for (queryView in syncPoint.getQueryViews() as ArrayList<QueryView>) {
                        val key = queryView.spec
                        val provider = res.listenProvider
                        val listening = SyncTree.listeningQuery(key)
                        res.removeTags(key)
                        provider.stopListening(listening)
                    }
                }
                null
            }
            else -> { (target as ArrayList<Any?>).add(AbstractMap.SimpleImmutableEntry(path, value)); null }
        }
    }

    override fun get(): Any? = target

    /**
     * Throws ClassCastException unless the target is a Context.
     */
    override fun provide(): Any? = target as Context

    /** Hands out the stored job id and advances the stored counter; an id outside 0..[maxId] resets it. */
    fun allocateJobId(maxId: Int): Int {
        var jobId = 0
        // The lock is the class object, not this instance, so every dispatcher sharing the
        // database is serialised.
        synchronized(TaskDispatcher::class.java) {
            val workDatabase = target as WorkDatabase
            workDatabase.c()
            var currentId = 0
            try {
                val stored = workDatabase.j().k("next_job_scheduler_id")
                if (stored != null) {
                    // A missing stored value leaves currentId at 0.
                    currentId = stored.toInt()
                }
                // The stored counter moves one past the id handed out, and Int.MAX_VALUE wraps to
                // 0.
                val nextId = if (currentId == Int.MAX_VALUE) 0 else currentId + 1
                workDatabase.j().n(PreferenceEntry("next_job_scheduler_id", nextId.toLong()))
                workDatabase.h()
            } finally {
                workDatabase.f()
            }
            // For example, with a stored 5 and maxId 10 this returns 5 and leaves 6 stored. With a
            // stored 11 it returns 0, and the 12 just written is overwritten with 1 so that the
            // next call returns 1.
            if (currentId in 0..maxId) {
                jobId = currentId
            } else {
                workDatabase.j().n(PreferenceEntry("next_job_scheduler_id", 1L))
            }
        }
        return jobId
    }

    override fun sendRequest(api: GoogleApi<*>): Task<*> {
        val builder = ApiCallBuilder.create()
        // The target must be a String here.
        builder.call = KeyedCall(target as String, 2)
        builder.methodKey = 6695
        return api.b(1, builder.build())
    }

    // Play Billing
    fun setProducts(products: List<*>?) {
        // Both a null list and an empty list are rejected the same way.
        if (products == null || products.isEmpty()) throw IllegalArgumentException("Product list cannot be empty.")
        // play_pass_subs is left out of the type set, so it can be mixed with any one other type.
        // For example, subs with play_pass_subs passes, but inapp with subs fails.
        val types = HashSet<Any?>(); for (product in products as List<ProductSpec>) if ("play_pass_subs" != product.productType) types.add(product.productType)
        if (types.size > 1) throw IllegalArgumentException("All products should be of the same product type.")
        // The target is replaced only after both checks pass.
        target = com.google.android.gms.internal.play_billing.r_2.l(products)
    }

    fun checkForegroundStart() {
        val tracker = target as SessionTracker
        tracker.checkWorkerThread()
        val host = tracker.host as MeasurementHost
        val store = host.store
        MeasurementHost.checkStore(store)
        // The session is tested against wall-clock time now, and marking it pending comes before
        // the foreground check.
        if (store.isSessionExpired(System.currentTimeMillis())) {
            MeasurementHost.checkStore(store)
            store.sessionPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // When the process is not in the foreground, the session stays pending, and
            // onActivityResumed starts it on the next resume.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = host.logger
                MeasurementHost.checkLogger(logger)
                logger.debug.log("Detected application was in foreground")
                val currentTimeMillis = System.currentTimeMillis()
                // When the flag is off, elapsed realtime is passed as 0.
                val elapsedRealtime = if (host.config.isFlagEnabled(null, Flags.sessionElapsedRealtime)) {
                    SystemClock.elapsedRealtime()
                } else {
                    0L
                }
                startSession(currentTimeMillis, elapsedRealtime)
            }
        }
    }

    fun startSession(timestamp: Long, elapsedRealtime: Long) {
        val tracker = target as SessionTracker
        tracker.checkWorkerThread()
        val host = tracker.host as MeasurementHost
        // When the host is disabled nothing happens, including clearing the pending flag.
        if (host.isEnabled()) {
            val store = host.store
            MeasurementHost.checkStore(store)
            store.lastActiveTime.set(timestamp)
            // The logged start time is read fresh from the clock and is not the elapsedRealtime
            // argument.
            val startTime = SystemClock.elapsedRealtime()
            val logger = host.logger
            MeasurementHost.checkLogger(logger)
            logger.debug.logValue(startTime, "Session started, time")
            // The session id is the timestamp in whole seconds. For example, 12_345_678 ms gives
            // id 12_345.
            val sessionId = timestamp / 1000L
            val recorder = host.recorder
            MeasurementHost.checkRecorder(recorder)
            recorder.setUserProperty(timestamp, sessionId, "auto", "_sid")
            MeasurementHost.checkStore(store)
            store.sessionId.set(sessionId)
            // The id is stored and the pending flag cleared before the session-start event is
            // recorded.
            store.sessionPending.set(false)
            val params = Bundle()
            params.putLong("_sid", sessionId)
            MeasurementHost.checkRecorder(recorder)
            recorder.record(timestamp, elapsedRealtime, params, "auto", "_s")
            val referrer = store.referrer.get()
            // TextUtils.isEmpty is true for both null and empty, so either one skips the referrer
            // event.
            if (!TextUtils.isEmpty(referrer)) {
                val referrerParams = Bundle()
                referrerParams.putString("_ffr", referrer)
                MeasurementHost.checkRecorder(recorder)
                recorder.record(timestamp, elapsedRealtime, referrerParams, "auto", "_ssr")
            }
        }
    }

    override fun onVolumeChange(v: MediaView?, volume: Float) { }
    override fun onPause(v: MediaView?) { }
    /**
     * This is the only media callback that acts, and it does nothing when no native ad callback is
     * set.
     */
    override fun onComplete(v: MediaView?) { (target as NativeAdAdapter).nativeAdCallback?.onVideoComplete() }
    override fun onFullscreenBackground(v: MediaView?) { }
    override fun onFullscreenForeground(v: MediaView?) { }
    override fun onPlay(v: MediaView?) { }
    override fun onEnterFullscreen(v: MediaView?) {}; override fun onExitFullscreen(v: MediaView?) {}

    override fun onTokenChanged(token: String?) {
        val repo = target as Repo
        repo.logger.debug("Auth token changed, triggering auth token refresh", null)
        val connection = repo.connection
        connection.logger.debug("Auth token refreshed.", null)
        // The token is stored even while disconnected, so a later connection has it available.
        connection.authToken = token
        if (connection.isConnected()) {
            if (token != null) {
                // A non-null token re-authenticates and returns, so the unauth path only runs for
                // a null token.
                connection.sendAuth(false)
                return
            }
            // Both asserts hold here: the connection was checked above and authToken was just set
            // to the null token.
            Assertions.hardAssert(connection.isConnected(), "Must be connected to send unauth.")
            Assertions.hardAssert(connection.authToken == null, "Auth token must not be set.")
            connection.sendAction("unauth", false, Collections.EMPTY_MAP, null)
        }
    }

    override fun reportResult(code: Int, data: Serializable?) {
        // Code 9 and any unlisted code map to an empty message but are still stored below.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so data must be a
        // Throwable or null for them. All other codes log at debug level.
        if (code == 6 || code == 7 || code == 8) Log.e("ProfileInstaller", message, data as Throwable?) else Log.d("ProfileInstaller", message)
        (target as ProfileInstallReceiver).resultCode = code
    }

    override fun logCompressedDiagnostic() { Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED") }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val changes = result as ShortcutChanges
        val removed = changes.removedIds
        val manager = target as ShortcutManager
        // Changes are applied in a fixed order: removals, then additions, then disables, then
        // enables. A null or empty list skips its step.
        if (removed != null && !(removed as List<String>).isEmpty()) manager.removeDynamicShortcuts(removed)
        val added = changes.added
        if (added != null && !(added as List<ShortcutInfo>).isEmpty()) ShortcutHelper.addDynamicShortcuts(manager, added)
        val disabled = changes.disabledIds
        if (disabled != null && !(disabled as List<String>).isEmpty()) manager.disableShortcuts(disabled)
        val enabled = changes.enabledIds
        if (enabled != null && !(enabled as List<String>).isEmpty()) manager.enableShortcuts(enabled)
    }

    /**
     * TaskCompletionSource.setResult throws if the task is already complete, and the same holds
     * for setException in failTask.
     */
    override fun onSuccess(token: String?) { (target as TaskCompletionSource<String?>).setResult(token) }

    override fun failTask(reason: String?) { (target as TaskCompletionSource<*>).setException(Exception(reason)) }

    fun logEvent(level: Int, event: String?, params: List<Any?>, prefix: Boolean, suffix: Boolean) {
        val component: HostComponent = target as ExternalLogger
        val logger = (component.host as MeasurementHost).logger
        MeasurementHost.checkLogger(logger)
        // Level 1 selects errors, 2 warnings, 4 debug and 5 info, while 3 and anything else fall
        // to verbose. prefix wins over suffix, so level 2 with only suffix set goes to
        // serviceWarnings.
        val log: LogChannel = when (level - 1) {
            0 -> logger.errors
            1 -> if (prefix) logger.internalWarnings else if (suffix) logger.serviceWarnings else logger.warnings
            3 -> logger.debug
            4 -> if (prefix) logger.internalInfo else if (suffix) logger.serviceInfo else logger.info
            else -> logger.verbose
        }
        val count = params.size
        // One to three params choose the matching overload. With zero or more than three params,
        // only the event is logged.
        when { count == 1 -> log.logValue(params[0], event); count == 2 -> log.log(event, params[0], params[1]); count == 3 -> log.log(event, params[0], params[1], params[2]); else -> log.log(event) }
    }

    fun onActivityResumed(timestamp: Long, elapsedRealtime: Long) {
        val tracker = target as SessionTracker
        tracker.checkWorkerThread()
        tracker.checkActive()
        val host = tracker.host as MeasurementHost
        val store = host.store
        MeasurementHost.checkStore(store)
        // Expiry is judged against the resume timestamp, before lastActiveTime is updated.
        val expired = store.isSessionExpired(timestamp)
        if (expired) {
            MeasurementHost.checkStore(store)
            store.sessionPending.set(true)
            // Session data is cleared only when the old session has expired.
            host.storage().clearSessionData()
        }
        MeasurementHost.checkStore(store)
        store.lastActiveTime.set(timestamp)
        // This also starts a session left pending by checkForegroundStart while the app was in the
        // background.
        if (store.sessionPending.get()) startSession(timestamp, elapsedRealtime)
    }
}
