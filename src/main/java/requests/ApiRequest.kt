/*
 * Contract for objects that start a request against a GoogleApi and return its task.
 */
package requests

import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task

interface ApiRequest {
    fun sendRequest(api: GoogleApi<*>): Task<*>
}
