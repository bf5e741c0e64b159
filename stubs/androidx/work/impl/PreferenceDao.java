// Stand-in for AndroidX WorkManager.
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

import prefs.PreferenceEntry;

public class PreferenceDao {
    final Map<String, Long> values = new HashMap<>();

    public Long k(String key) {
        return values.get(key);
    }

    public void n(PreferenceEntry entry) {
        values.put(entry.key, entry.value);
    }
}
