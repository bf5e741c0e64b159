/*
 * Collects Runnables; runPending copies and clears the list before running each, so tasks added
 * during a run wait for the next call.
 */
package app.activity

class ReportTracker {
    val pending: MutableList<Runnable> = ArrayList()

    companion object {
        fun runPending(tracker: ReportTracker) {
            val copy = ArrayList(tracker.pending)
            tracker.pending.clear()
            copy.forEach { it.run() }
        }
    }
}
