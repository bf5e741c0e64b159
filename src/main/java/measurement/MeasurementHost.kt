/*
 * Alias exposing MeasurementService as MeasurementHost.
 */
package measurement

typealias MeasurementHost = measurement.config.MeasurementService
