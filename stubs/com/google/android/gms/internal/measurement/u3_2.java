// Stand-in for Google Analytics for Firebase.
package com.google.android.gms.internal.measurement;

public class u3_2 implements Runnable {
    private final y3_2 client;
    private final boolean enabled;

    public u3_2(y3_2 client, boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        client.dataCollectionEnabled = enabled;
    }
}
