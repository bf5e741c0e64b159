/*
 * Keeps the MeasurementService it is given in a public field typed as Object.
 */
package support;

import measurement.config.MeasurementService;

public class LinkHelper {
    public final Object owner;

    public LinkHelper(MeasurementService owner) {
        this.owner = owner;
    }
}
