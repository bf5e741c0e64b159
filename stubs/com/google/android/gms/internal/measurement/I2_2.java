// Stand-in for Google Analytics for Firebase.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class I2_2 {
    private final IBinder remote;
    public final String c;

    public I2_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.c = descriptor;
    }

    public void j(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
