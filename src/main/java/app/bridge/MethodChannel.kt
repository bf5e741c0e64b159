/*
 * Contract for invoking a named method with an optional argument object.
 */
package app.bridge

interface MethodChannel {
    fun invokeMethod(method: String, arguments: Any?)
}
