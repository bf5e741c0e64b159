/*
 * Holds a call and a method key; build returns the call, or throws IllegalStateException when it
 * is unset.
 */
package api

import com.google.android.gms.common.api.internal.l_2

class ApiCallBuilder {
    var call: l_2? = null
    var methodKey: Int = 0

    fun build(): l_2 = checkNotNull(call) { "call must be set" }

    companion object {
        fun create(): ApiCallBuilder = ApiCallBuilder()
    }
}
