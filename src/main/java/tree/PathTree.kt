/*
 * Read-only lookup from a Path to its value; a path that is absent yields null.
 */
package tree

import core.Path

class PathTree(private val values: Map<Path, Any?>) {
    fun find(path: Path): Any? = values[path]
}
