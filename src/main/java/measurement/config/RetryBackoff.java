/*
 * Computes the next retry time as now plus an interval doubled for each attempt after the first,
 * capped by a configured maximum.
 */
package measurement.config;

public final class RetryBackoff {
    public final ClockSource clock;
    public int attempt;
    public long nextAttemptTime;

    public RetryBackoff(ClockSource clock) {
        this.clock = clock;
        this.attempt = 1;
        this.nextAttemptTime = computeNextAttemptTime();
    }

    public final long computeNextAttemptTime() {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(clock);
        long nextWait = (Long) MeasurementFlags.retryInterval.get(null);
        long maxWait = (Long) MeasurementFlags.retryMaxWait.get(null);
        // Doubles the wait once per earlier attempt, stopping at the maximum.
        for (int i = 1; i < this.attempt; i++) {
            // With interval 1000, max 5000 and attempt 4, the wait goes 2000, 4000, 8000, then
            // breaks; min returns 5000.
            nextWait += nextWait;
            if (nextWait >= maxWait) {
                break;
            }
        }

        long now = clock.getClock().millis();
        return now + Math.min(nextWait, maxWait);
    }
}
