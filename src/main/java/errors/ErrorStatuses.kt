/*
 * Wraps a message in a Play services Status with the INTERNAL_ERROR code.
 */
package errors

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

object ErrorStatuses {
    fun toStatus(message: String?): Status = Status(CommonStatusCodes.INTERNAL_ERROR, message)
}
