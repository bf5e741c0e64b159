/*
 * Holds a target and one argument, and on run performs the action that kind selects. These actions
 * complete or fail futures and task sources, send channel replies, fill providers, toggle a
 * measurement flag, run work under thread settings, or forward to plugin and parser helpers. Kinds
 * 0 to 21 are matched explicitly, and every larger kind copies streams through ExternalEmbedder. A
 * target or argument of the wrong type surfaces inside run as a ClassCastException.
 */
package app.tasks

import app.activity.BackDispatcher
import app.activity.HostActivity
import app.analytics.MeasurementBridge
import app.bridge.ChannelHost
import app.bridge.PendingReply
import app.callbacks.ChainedFuture
import app.callbacks.FutureResults
import app.channels.ResultHolder
import app.components.LazyValueSet
import app.components.PendingProvider
import app.concurrency.CompletableTask
import app.concurrency.PriorityThreadFactory
import app.dispatch.TaskDispatcher
import app.events.ChangeEvent
import app.futures.SettableValue
import app.inject.ValueProvider
import app.outcomes.Outcome
import app.records.RecordSnapshot
import app.text.TextConsumer
import app.values.TextValue

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.StrictMode

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.j1_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture

import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.database.FirebaseDatabasePlugin
import io.flutter.plugins.firebase.database.TransactionExecutor
import io.flutter.plugins.webviewflutter.JavaScriptChannel

import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

import org.apache.tika.embedder.ExternalEmbedder
import org.apache.tika.parser.external.ExternalParser
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter
import org.json.JSONObject

class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * This constructor always sets kind to 1, with the chaining future as target and the input
     * future as argument.
     */
    constructor(chainingFuture: ChainedFuture, asyncFuture: ListenableFuture<*>, flag: Int) : this(1, chainingFuture, asyncFuture)

    override fun run() {
        when (kind) {
            0 -> (target as j1_2).b(argument as Typeface?)
            1 -> {
                val chainingFuture = target as ChainedFuture
                val asyncFuture = argument as ListenableFuture<*>
                try {
                    // A cancelled input clears inputFuture before the chain is cancelled with
                    // false. Otherwise the input is read and only a failure is recorded, with an
                    // ExecutionException unwrapped to its cause.
                    if (asyncFuture.isCancelled) {
                        chainingFuture.inputFuture = null
                        chainingFuture.cancel(false)
                    } else {
                        try {
                            FutureResults.getDone(asyncFuture)
                        } catch (ex: ExecutionException) {
                            chainingFuture.setFailure(ex.cause)
                        } catch (throwable: Throwable) {
                            chainingFuture.setFailure(throwable)
                        }
                    }
                } finally {
                    // This call runs on every path, including cancel, a recorded failure, or an
                    // exception escaping the try.
                    chainingFuture.complete(null)
                }
            }
            2 -> (target as ChainedFuture).complete(argument as Outcome?)
            3 -> (target as ResultHolder).result.success(argument)
            4 -> {
                val provider = target as PendingProvider
                val value = argument as ValueProvider?
                if (provider.delegate !== PendingProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking and clearing handler and setting delegate happen together under the
                // provider's lock. The handler is then called after the lock is released.
                val handler = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = value
                    current
                }
                handler.handle(value)
            }
            5 -> {
                val lazySet = target as LazyValueSet
                val value = argument as ValueProvider?
                synchronized(lazySet) {
                    // A null values means the set is not yet resolved, so the provider is kept for
                    // later. Once values exists, the provider is resolved at once with get, which
                    // needs a non-null provider.
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(value)
                    } else {
                        lazySet.values.add(value!!.get())
                    }
                }
            }
            6 -> {
                val enabled = (argument as ChangeEvent).payload.enabled
                // The shared instance is read under the class lock, and checkNotNull throws if
                // none is set. The enabled flag reaches client.a wrapped in a u3_2 together with
                // the client.
                synchronized(MeasurementBridge::class.java) {
                    val connector = MeasurementBridge.instance
                    Preconditions.checkNotNull(connector)
                    val client: y3_2 = (connector.sdk as AppMeasurementSdk).a
                    client.a(u3_2(client, enabled))
                }
            }
            // Priority and, when present, the thread policy are applied to the current thread
            // before the runnable starts, so the runnable runs under them.
            7 -> (target as PriorityThreadFactory).also { android.os.Process.setThreadPriority(it.priority) }.also { (it.threadPolicy)?.let { StrictMode.setThreadPolicy(it) } }.also { (argument as Runnable).run() }
            8 -> {
                val callable = target as Callable<*>
                val result: SettableValue = (argument as TaskDispatcher).target as CompletableTask
                // The callable's value, or any Exception it throws, completes the task. An Error
                // is not caught and leaves run.
                try {
                    result.set(callable.call())
                } catch (e: Exception) {
                    result.setException(e)
                }
            }
            9 -> (target as TextConsumer).accept((argument as TextValue).text)
            // trySetResult does not throw when the source is already complete.
            10 -> (target as TaskCompletionSource<Any?>).trySetResult(argument as RecordSnapshot?)
            11 -> (target as HostActivity).also { HostActivity.`_access$addObserverForBackInvoker`(it, argument as BackDispatcher) }
            12 -> (target as PendingReply).result.success(argument)
            // This is skipped when channel is null, and the JSON object is sent as its string
            // form.
            13 -> (target as ChannelHost).channel?.invokeMethod("notifyError", (argument as JSONObject).toString())
            14 -> FlutterFirebaseAuthPlugin.K(target as FlutterFirebaseAuthPlugin, argument as TaskCompletionSource<Any?>?)
            15 -> (target as String?).also {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>?
                FlutterFirebaseCorePlugin.m(it, taskCompletionSource) }
            16 -> FirebaseDatabasePlugin.r(target as FirebaseDatabasePlugin, argument as TaskCompletionSource<Any?>?)
            17 -> TransactionExecutor.a(target as TransactionExecutor, argument as MutableMap<*, *>?)
            18 -> JavaScriptChannel.a(target as JavaScriptChannel, argument as String?)
            19 -> ExternalParser.b(target as Process?, argument as InputStream?)
            20 -> AsyncProcessor.a(target as AsyncProcessor, argument as TotalCounter?)
            21 -> {
                // static read kept for class initialization
                JobInfoSchedulerService.a
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            }
            else -> ExternalEmbedder.a(target as InputStream?, argument as OutputStream?)
        }
    }
}
