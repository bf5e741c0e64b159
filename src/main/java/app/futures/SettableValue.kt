/*
 * Completion contract: set a value or an exception, each reporting a boolean result.
 */
package app.futures

interface SettableValue {
    fun set(value: Any?): Boolean

    fun setException(e: Exception): Boolean
}
