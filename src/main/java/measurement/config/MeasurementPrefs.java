/*
 * Typed entries over one SharedPreferences file for session and link state, plus a session timeout
 * of 1,800,000 ms, which is 30 minutes.
 */
package measurement.config;

import android.content.SharedPreferences;

public class MeasurementPrefs {
    public final PrefEntry<Boolean> deferredDeepLinkFetched;
    public final PrefEntry<Boolean> sessionPending;
    public final PrefEntry<Long> lastActiveTime;
    public final PrefEntry<Long> sessionId;
    public final PrefEntry<String> referrer;
    public long sessionTimeoutMillis = 1_800_000;

    public MeasurementPrefs(SharedPreferences prefs) {
        deferredDeepLinkFetched = new PrefEntry<>(prefs, "deferred_deep_link_fetched", false);
        sessionPending = new PrefEntry<>(prefs, "session_pending", false);
        lastActiveTime = new PrefEntry<>(prefs, "last_active_time", 0L);
        sessionId = new PrefEntry<>(prefs, "session_id", 0L);
        referrer = new PrefEntry<>(prefs, "referrer", null);
    }

    public boolean isSessionExpired(long now) {
        // Expired only when strictly more than the timeout has passed. For example, last active at
        // 1,000,000 and now 2,800,001 gives 1,800,001, so the session is expired; exactly 30
        // minutes is not expired. Because lastActiveTime defaults to 0, a missing entry counts as
        // expired once now exceeds 1,800,000.
        return now - lastActiveTime.get() > sessionTimeoutMillis;
    }
}
