/*
 * Implements l_2 by casting the client to RemoteClient and its service to RemoteService, then
 * filling a Parcel with service.c as interface token, a ResultCallback binder wrapping the
 * completion source, and the key. The code and parcel then go to service.j.
 */
package remote

import android.os.Parcel
import com.google.android.gms.common.api.internal.l_2
import com.google.android.gms.tasks.TaskCompletionSource

class KeyedCall(private val key: String, private val code: Int) : l_2 {
    override fun s(client: Any?, completionSource: Any?) {
        // Throws ClassCastException if the client or its service has another type.
        val service = (client as RemoteClient).getService() as RemoteService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.c)
        // Parcel fields are positional, so this order of writes is the layout any reader must
        // follow.
        parcel.writeStrongBinder(ResultCallback(0, completionSource as TaskCompletionSource<*>))
        parcel.writeString(key)
        service.j(code, parcel)
    }
}
