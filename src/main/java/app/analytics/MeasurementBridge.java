/*
 * Wraps an SDK object, with a volatile static slot for one shared instance.
 */
package app.analytics;

public class MeasurementBridge {
    public static volatile MeasurementBridge instance;
    public final Object sdk;

    public MeasurementBridge(Object sdk) {
        this.sdk = sdk;
    }
}
