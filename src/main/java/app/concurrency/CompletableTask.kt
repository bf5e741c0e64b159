/*
 * Adapts a Play services TaskCompletionSource to SettableValue and exposes its Task. Both setters
 * use the try variants, so only the first completion wins and later calls return false instead of
 * throwing.
 */
package app.concurrency

import app.futures.SettableValue
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class CompletableTask : SettableValue {
    private val source = TaskCompletionSource<Any?>()
    val task: Task<Any?> = source.task

    override fun set(value: Any?): Boolean = source.trySetResult(value)

    override fun setException(e: Exception): Boolean = source.trySetException(e)
}
