/*
 * Holds four nullable lists of shortcut changes: removed ids, added shortcuts, disabled ids and
 * enabled ids.
 */
package shortcuts

import android.content.pm.ShortcutInfo

class ShortcutChanges(val removedIds: List<String>?, val added: List<ShortcutInfo>?, val disabledIds: List<String>?, val enabledIds: List<String>?)
