/*
 * Receives a response code, an IOException if one occurred, and the body bytes.
 */
package measurement.config;

import java.io.IOException;

public interface MeasurementCallback {
    void onResponse(int responseCode, IOException exception, byte[] body);
}
