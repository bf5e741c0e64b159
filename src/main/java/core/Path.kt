/*
 * Path of string segments copied from the varargs; equality and hashing follow the segment list,
 * so equal segments make equal paths.
 */
package core

class Path(vararg segments: String) {
    private val segments: List<String> = segments.toList()

    fun isEmpty(): Boolean = segments.isEmpty()

    override fun equals(other: Any?): Boolean = other is Path && other.segments == segments

    override fun hashCode(): Int = segments.hashCode()
}
