/*
 * Atomic reference to a RunState starting at NOT_RUN, plus one shared static object.
 */
package app.callbacks

import java.util.concurrent.atomic.AtomicReference

class SequencedExecutor : AtomicReference<RunState>(RunState.NOT_RUN) {
    companion object {
        @JvmField
        val classInit: Any = Any()
    }
}
