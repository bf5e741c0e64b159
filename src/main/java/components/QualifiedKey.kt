/*
 * Type plus optional qualifier class; data-class equality lets it serve as a map key.
 */
package components

data class QualifiedKey(val type: Class<*>, val qualifier: Class<*>?)
