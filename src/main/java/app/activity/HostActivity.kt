/*
 * Activity that, on API level 33 and above, hands its onBackInvokedDispatcher to a BackDispatcher
 * and leaves the dispatcher unchanged on older releases. The companion function lets other code
 * trigger that private step.
 */
package app.activity

import android.app.Activity
import android.os.Build

open class HostActivity : Activity() {
    private fun addObserverForBackInvoker(dispatcher: BackDispatcher) {
        if (Build.VERSION.SDK_INT >= 33) {
            dispatcher.invoker = onBackInvokedDispatcher
        }
    }

    companion object {
        fun `_access$addObserverForBackInvoker`(activity: HostActivity, dispatcher: BackDispatcher) {
            activity.addObserverForBackInvoker(dispatcher)
        }
    }
}
