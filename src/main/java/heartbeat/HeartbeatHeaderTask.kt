/*
 * Drains all stored heartbeats into one header: joins them with commas, Base64-encodes the bytes
 * without line wrapping, then clears the list. For example, ["a", "b"] gives "a,b" and then
 * "YSxi"; an empty list gives "".
 */
package heartbeat

import android.util.Base64
import java.util.concurrent.Callable

class HeartbeatHeaderTask(private val source: DefaultHeartbeatSource, kind: Int) : Callable<String> {
    override fun call(): String {
        val list = source.heartbeats
        // Holding the list's own lock keeps entries added between the join and the clear from
        // being lost.
        synchronized(list) {
            if (list.isEmpty()) return ""
            val header = Base64.encodeToString(list.joinToString(",").toByteArray(), Base64.NO_WRAP)
            list.clear()
            return header
        }
    }
}
