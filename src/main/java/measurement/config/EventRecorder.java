/*
 * In-memory store of events and user properties for a measurement service. record appends a
 * five-element entry, and logEvent fills in the current wall-clock time and elapsed realtime.
 * setUserProperty keeps only the latest value per name, and clearSessionData empties both
 * collections. Neither collection is synchronized.
 */
package measurement.config;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventRecorder {
    // each entry is {time, elapsed, params, origin, name}
    public final List<Object[]> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public void record(long time, long elapsed, Bundle params, String origin, String name) {
        events.add(new Object[]{time, elapsed, params, origin, name});
    }

    public void setUserProperty(long time, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(String origin, Bundle params, String name) {
        // Argument order differs between the two methods: origin, params, name here become params,
        // origin, name in record.
        record(System.currentTimeMillis(), SystemClock.elapsedRealtime(), params, origin, name);
    }

    public void clearSessionData() {
        events.clear();
        userProperties.clear();
    }
}
