/*
 * Holder of a Context, an EventStorage and a Clock, all read-only.
 */
package work

import android.content.Context
import events.EventStorage

class TaskScheduler(val context: Context, val store: EventStorage, val clock: java.time.Clock)
