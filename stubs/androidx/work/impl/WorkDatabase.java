// Stand-in for AndroidX WorkManager.
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

public class WorkDatabase {
    private final PreferenceDao dao = new PreferenceDao();
    /**
     * Rollback restores this map copy, where WorkManager's Room database uses SQLite transactions.
     */
    private Map<String, Long> snapshot;
    private boolean successful;

    public void c() {
        snapshot = new HashMap<>(dao.values);
        successful = false;
    }

    public void h() {
        successful = true;
    }

    public void f() {
        if (!successful) {
            dao.values.clear();
            dao.values.putAll(snapshot);
        }
        snapshot = null;
    }

    public PreferenceDao j() {
        return dao;
    }
}
