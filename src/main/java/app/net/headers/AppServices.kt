/*
 * Per-app holder of heartbeat and app-check providers. Each construction registers the instance in
 * a static concurrent map under its AppHandle, replacing any earlier entry, and forApp returns the
 * latest one or null.
 */
package app.net.headers

import core.AppHandle
import inject.InstanceSource
import java.util.concurrent.ConcurrentHashMap

class AppServices(app: AppHandle, val heartbeatProvider: InstanceSource, val appCheckProvider: InstanceSource) {
    init {
        registry[app] = this
    }

    companion object {
        private val registry = ConcurrentHashMap<AppHandle, AppServices>()

        fun forApp(app: AppHandle): AppServices? = registry[app]
    }
}
