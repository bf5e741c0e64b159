/*
 * Config flag backed by a supplier; each construction adds it to MeasurementFlags.allFlags, and
 * get returns a non-null override or else the supplier's value.
 */
package measurement.config;

public class Flag {
    private final ConfigSupplier supplier;

    public Flag(ConfigSupplier supplier) {
        this.supplier = supplier;
        MeasurementFlags.allFlags.add(this);
    }

    public Object get(Object override) {
        return override != null ? override : supplier.getValue();
    }
}
