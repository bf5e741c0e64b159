// Stand-in for Google Analytics for Firebase.
package com.google.android.gms.internal.measurement;

public class y3_2 {
    public volatile boolean dataCollectionEnabled;

    public void a(Runnable task) {
        task.run();
    }
}
