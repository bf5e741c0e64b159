/*
 * Alias exposing MeasurementFlags in the measurement package.
 */
package measurement

typealias Flags = measurement.config.MeasurementFlags
