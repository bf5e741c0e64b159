/*
 * Callback that folds one path and its value into an accumulator and returns the new accumulator.
 */
package tree

import core.Path

interface TreeVisitor {
    fun accumulate(path: Path, value: Any?, accum: Any?): Any?
}
