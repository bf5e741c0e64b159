/*
 * Adapts a loadTask method to TaskSupplier by making getTask delegate to it.
 */
package tasks

import com.google.android.gms.tasks.Task
import loader.TaskSupplier

interface TaskLoader : TaskSupplier {
    fun loadTask(): Task<*>

    override fun getTask(): Task<*> = loadTask()
}
