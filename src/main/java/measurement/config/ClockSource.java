/*
 * Pairs an optional MeasurementService with a scheduling Handler, either of which may be null, and
 * supplies the clock for event times; getClock returns the system UTC clock.
 */
package measurement.config;

import android.os.Handler;

import java.time.Clock;

public class ClockSource {
    public final MeasurementService service;
    private final Handler scheduler;

    public ClockSource(MeasurementService service, Handler scheduler) {
        this.service = service;
        this.scheduler = scheduler;
    }

    public Handler scheduler() {
        return scheduler;
    }

    public Clock getClock() {
        return Clock.systemUTC();
    }
}
