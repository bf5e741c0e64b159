/*
 * Holds the platform back-invocation dispatcher once an activity supplies it, null before that.
 */
package app.activity

import android.window.OnBackInvokedDispatcher

class BackDispatcher {
    var invoker: OnBackInvokedDispatcher? = null
}
