/*
 * Marker interface with no members, implemented by the value-flow state holder.
 */
package stateflow

interface MutableValueFlow
