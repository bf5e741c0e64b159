/*
 * Callback for a channel call: deliver a result or report the method unimplemented.
 */
package app.channels

interface ChannelResult {
    fun success(result: Any?)

    fun notImplemented()
}
