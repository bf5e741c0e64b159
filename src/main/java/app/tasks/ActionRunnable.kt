/*
 * Performs one argument-free action on target, chosen by kind. The actions include replying
 * notImplemented, showing a toast, stepping lifecycle events, running a deferred action, or
 * enqueueing a task. Kind 0 does nothing, and any kind above 8 treats target as a WorkController.
 */
package app.tasks

import app.activity.DeferredAction
import app.activity.ReportTracker
import app.bridge.PendingReply
import app.channels.ResultHolder
import app.notifications.ToastHolder
import app.queue.TaskQueue
import app.work.WorkController

import androidx.lifecycle.H_2
import androidx.lifecycle.Lifecycle

import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.plugins.firebase.auth.i_2

import java.io.InputStream

import org.apache.tika.parser.external.ExternalParser

class ActionRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // nothing to run for this kind
            }
            1 -> (target as ResultHolder).also { it.result.notImplemented() }
            2 -> (target as ToastHolder).toast?.show()
            // If b is 0, c is set and ON_PAUSE goes to f.e. Then, as a separate check, if a is 0
            // and c is set, ON_STOP follows and d is set. With both counters at 0, one run
            // delivers pause and then stop.
            3 -> (target as H_2).also { if (it.b == 0) { it.c = true; it.f.also { it.e(Lifecycle.Event.ON_PAUSE) } } }.also { if (it.a == 0 && it.c) { it.f.also { it.e(Lifecycle.Event.ON_STOP) }; it.d = true } }
            // Clearing action after it runs turns later runs into no-ops.
            4 -> (target as DeferredAction).also { if (it.action != null) { it.action?.run(); it.action = null } }
            5 -> ReportTracker.runPending(target as ReportTracker)
            6 -> (target as PendingReply).result.notImplemented()
            7 -> PlatformViewsController.b(target as PlatformViewsController)
            8 -> ExternalParser.a(target as InputStream?)
            else -> {
                val controller = target as WorkController
                val task = i_2(controller, 10)
                (controller.queue as TaskQueue).enqueue(task)
            }
        }
    }
}
