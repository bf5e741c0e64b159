/*
 * Process-wide map of app handles by name; getApp throws IllegalStateException for an unknown
 * name.
 */
package firebase

import core.AppHandle
import java.util.concurrent.ConcurrentHashMap

object AppRegistry {
    internal val apps = ConcurrentHashMap<String, AppHandle>()

    fun getApp(name: String): AppHandle =
        apps[name] ?: throw IllegalStateException("No app named $name.")
}
