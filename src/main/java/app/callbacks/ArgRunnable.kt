/*
 * Runs one of several actions, picked by kind, on a target and up to four loosely typed arguments.
 * The arguments are cast to concrete types only when run executes. Kind 0 moves a result or a
 * cancellation between futures, and kind 1 forwards to a database transaction helper. Kind 2 and
 * every other value forward to one of two WebView client helpers. A kind that does not match its
 * argument types fails with ClassCastException inside run, not at construction.
 */
package app.callbacks

import app.records.MutableRecord

import com.google.common.util.concurrent.ListenableFuture

import io.flutter.plugins.firebase.database.FirebaseDatabasePlugin
import io.flutter.plugins.firebase.database.`FirebaseDatabasePlugin$databaseReferenceRunTransaction$1`
import io.flutter.plugins.firebase.database.TransactionRequest
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi

import android.webkit.HttpAuthHandler
import android.webkit.WebView

import java.io.Serializable
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

class ArgRunnable(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Serializable?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val future: BaseFuture = target as TaskFuture
                // When the target is already done, firstArg takes secondArg as its source future,
                // and the executor and the cancellation state are left untouched.
                if (future.isDone) {
                    (firstArg as SettableResultFuture).setFuture(secondArg as ListenableFuture<*>?)
                } else {
                    val input = thirdArg as ListenableFuture<*>
                    if (input.isCancelled) {
                        // static read kept for class initialization
                        SequencedExecutor.classInit
                        val expected: RunState = RunState.NOT_RUN
                        val cancelled: RunState = RunState.CANCELLED
                        val executor = fourthArg as SequencedExecutor
                        // The target is cancelled only if the input was cancelled and
                        // compareAndSet reports that the NOT_RUN to CANCELLED step succeeded. An
                        // executor already past NOT_RUN leaves the target alone.
                        if (executor.compareAndSet(expected, cancelled)) {
                            future.cancel(false)
                        }
                    }
                }
            }
            1 -> {
                val latch = thirdArg as CountDownLatch?
                val atomicRef = fourthArg as Ref.ObjectRef<*>?
                `FirebaseDatabasePlugin$databaseReferenceRunTransaction$1`.a(target as FirebaseDatabasePlugin, firstArg as TransactionRequest?, secondArg as MutableRecord?, latch, atomicRef)
            }
            2 -> WebViewClientProxyApi.WebViewClientImpl.v(
                target as WebViewClientProxyApi.WebViewClientImpl,
                firstArg as WebView?,
                secondArg as String?,
                thirdArg as String?,
                fourthArg as String?,
            )
            else -> WebViewClientProxyApi.WebViewClientImpl.l(
                target as WebViewClientProxyApi.WebViewClientImpl,
                firstArg as WebView?,
                secondArg as HttpAuthHandler?,
                thirdArg as String?,
                fourthArg as String?,
            )
        }
    }
}
