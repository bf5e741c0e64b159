/*
 * Marker interface for component lookups; it declares no methods.
 */
package components

interface ComponentLookup
