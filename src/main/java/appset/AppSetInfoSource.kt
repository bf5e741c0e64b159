/*
 * Starts an asynchronous fetch and returns its Play services Task.
 */
package appset

import com.google.android.gms.tasks.Task

interface AppSetInfoSource {
    fun fetch(): Task<*>
}
