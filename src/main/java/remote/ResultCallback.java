/*
 * Binder that settles a task when a remote side transacts with it. Each transaction reads an int
 * status and then a string from the incoming parcel. A status of 0 resolves the task with the
 * string; any other status fails it with an ApiException carrying both values.
 */
package remote;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultCallback extends Binder {
    private final TaskCompletionSource source;

    public ResultCallback(int kind, TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        String message = data.readString();
        // The try variants leave an already settled task unchanged, so a repeated transaction does
        // not throw.
        if (status == 0) {
            source.trySetResult(message);
        } else {
            source.trySetException(new ApiException(new Status(status, message)));
        }
        return true;
    }
}
