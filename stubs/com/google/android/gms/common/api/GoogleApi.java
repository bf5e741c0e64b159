// Stand-in for play-services-base.
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.l_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi<O> {
    private final Object client;

    public GoogleApi(Object client) {
        this.client = client;
    }

    /**
     * Runs the call at once on this thread; play-services queues it until the client connects.
     */
    public Task<Object> b(int method, Object call) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        ((l_2) call).s(client, source);
        return source.getTask();
    }
}
