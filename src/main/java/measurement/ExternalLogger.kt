/*
 * Measurement component bound to its host service, adding no behavior of its own.
 */
package measurement

import base.HostComponent
import measurement.config.MeasurementService

class ExternalLogger(host: MeasurementService) : HostComponent(host)
