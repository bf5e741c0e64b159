/*
 * Marker interface that declares no methods.
 */
package common

interface Listener
