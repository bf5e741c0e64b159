/*
 * Supplies one configuration value as an untyped object.
 */
package measurement.config;

public interface ConfigSupplier {
    Object getValue();
}
