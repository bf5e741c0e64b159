/*
 * Single shared sentinel object, distinct by identity from every other instance.
 */
package flowsupport

object NullMarker {
    val VALUE: Any = Any()
}
