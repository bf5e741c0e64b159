/*
 * Carries a thread priority and an optional StrictMode thread policy.
 */
package app.concurrency

import android.os.StrictMode

class PriorityThreadFactory(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?)
