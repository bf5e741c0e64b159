/*
 * Heartbeat source holding a context, an executor and a synchronized list of heartbeat strings.
 */
package heartbeat

import android.content.Context
import java.util.Collections
import java.util.concurrent.Executor

class DefaultHeartbeatSource(val context: Context, val executor: Executor) : HeartbeatSource {
    val heartbeats: MutableList<String> = Collections.synchronizedList(ArrayList())
}
