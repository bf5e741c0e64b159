/*
 * Named app that registers itself in AppRegistry on creation; ensureActive throws once another
 * handle takes its name.
 */
package core

import firebase.AppRegistry

class AppHandle(val name: String, val options: AppOptions) {
    init {
        AppRegistry.apps[name] = this
    }

    fun ensureActive() {
        check(AppRegistry.apps[name] === this) { "App $name was replaced" }
    }
}
