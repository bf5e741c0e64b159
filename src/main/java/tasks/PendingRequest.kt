/*
 * Thin Kotlin view over LoadState. It re-exposes the step marker, the pending source and the
 * target under new names. The companion wraps LoadState.toTask so callers can get a task without
 * building an instance.
 */
package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import loader.LoadState

class PendingRequest(owner: Any?, source: TaskCompletionSource<*>) : LoadState(owner, source) {
    fun advance(step: Int) = mark(step)

    val sourceRef get() = pendingSource

    val owner: Any? get() = target

    companion object {
        fun taskFor(owner: Any?, source: TaskCompletionSource<*>): Task<*> = LoadState.toTask(owner, source)
    }
}
