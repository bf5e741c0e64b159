/*
 * Measurement component with two guards that throw IllegalStateException: one unless called on the
 * given worker thread, one while not initialized.
 */
package measurement

import base.HostComponent
import measurement.config.MeasurementService

class SessionTracker(
    host: MeasurementService,
    private val worker: Thread,
    private val initialized: Boolean
) : HostComponent(host) {

    fun checkWorkerThread() {
        check(Thread.currentThread() === worker) { "Call expected from worker thread" }
    }

    fun checkActive() {
        check(initialized) { "Not initialized" }
    }
}
