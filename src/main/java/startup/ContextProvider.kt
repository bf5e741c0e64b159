/*
 * Contract for an object that supplies one untyped, possibly null value.
 */
package startup

interface ContextProvider {
    fun provide(): Any?
}
