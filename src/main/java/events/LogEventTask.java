/*
 * Runnable that records one event for a measurement service. It casts the holder's payload to
 * ClockSource, so any other payload type throws ClassCastException. When the source has a service,
 * the event is recorded with UTC wall-clock millis and elapsed realtime.
 */
package events;

import android.os.Bundle;
import android.os.SystemClock;

import app.version.CallbackHolder;

import measurement.config.ClockSource;

public final class LogEventTask implements Runnable {
    private final CallbackHolder holder;
    private final String appId;
    private final String name;
    private final Bundle params;

    public LogEventTask(CallbackHolder holder, String appId, String name, Bundle params) {
        this.holder = holder;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        ClockSource src = (ClockSource) holder.payload;
        // A source without a service drops the event without any log entry.
        if (src.service != null) {
            // the app id goes in the origin slot
            src.service.eventLogger.record(src.getClock().millis(), SystemClock.elapsedRealtime(), params, appId, name);
        }
    }
}
