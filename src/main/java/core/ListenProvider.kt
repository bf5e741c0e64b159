/*
 * Stops listening for a given query specification.
 */
package core

interface ListenProvider {
    fun stopListening(query: QuerySpec)
}
