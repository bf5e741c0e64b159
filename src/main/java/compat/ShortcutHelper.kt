/*
 * Forwards to ShortcutManager.addDynamicShortcuts and returns its boolean result.
 */
package compat

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager

object ShortcutHelper {
    fun addDynamicShortcuts(manager: ShortcutManager, shortcuts: List<ShortcutInfo>): Boolean =
        manager.addDynamicShortcuts(shortcuts)
}
