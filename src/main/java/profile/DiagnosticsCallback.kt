/*
 * Reports a result code with optional serializable data, or logs a compressed diagnostic.
 */
package profile

import java.io.Serializable

interface DiagnosticsCallback {
    fun reportResult(code: Int, data: Serializable?)

    fun logCompressedDiagnostic()
}
