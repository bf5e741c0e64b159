/*
 * Base class giving subclasses the MeasurementService they belong to.
 */
package base

import measurement.config.MeasurementService

open class HostComponent(val host: MeasurementService)
