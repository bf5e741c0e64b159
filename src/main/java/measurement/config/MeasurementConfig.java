/*
 * Treats a flag as enabled only when its value with no override equals Boolean.TRUE.
 */
package measurement.config;

public class MeasurementConfig {
    public boolean isFlagEnabled(String appId, Flag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }
}
