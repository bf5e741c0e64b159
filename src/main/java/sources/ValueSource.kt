/*
 * Marker interface with no members; implementers share only the type.
 */
package sources

interface ValueSource
