/*
 * Wraps a RemoteService and returns it unchanged from the overridden getService accessor.
 */
package remote;

import com.google.android.gms.common.internal.f_2;

public class RemoteClient extends f_2 {
    private final RemoteService service;

    public RemoteClient(RemoteService service) {
        this.service = service;
    }

    @Override
    public Object getService() {
        return service;
    }
}
