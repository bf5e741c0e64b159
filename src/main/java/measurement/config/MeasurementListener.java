/*
 * Callback interface whose single method receives an app id, a parameter Bundle and an event name,
 * in that order.
 */
package measurement.config;

import android.os.Bundle;

public interface MeasurementListener {
    void onEvent(String appId, Bundle params, String name);
}
