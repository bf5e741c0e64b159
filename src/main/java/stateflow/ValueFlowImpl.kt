package stateflow

import flowsupport.NullMarker

class ValueFlowImpl(initial: Any) : MutableValueFlow {
    @Volatile
    private var state: Any = initial

    val value: Any? get() = state.takeIf { it !== NullMarker.VALUE }

    // A null expected sets unconditionally; otherwise only when the state equals expected.
    @Synchronized
    fun updateState(expected: Any?, newValue: Any): Boolean {
        if (expected != null && state != expected) return false
        val changed = state != newValue
        state = newValue
        return changed
    }
}
