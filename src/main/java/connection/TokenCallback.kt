/*
 * Callback reporting a token on success or a failure reason string.
 */
package connection

interface TokenCallback {
    fun onSuccess(token: String?)

    fun failTask(reason: String?)
}
