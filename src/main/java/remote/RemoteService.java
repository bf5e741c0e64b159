/*
 * Subclass that only forwards a binder and interface descriptor to its superclass.
 */
package remote;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.I2_2;

public class RemoteService extends I2_2 {
    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
