// Stand-in for Google Analytics for Firebase.
package com.google.android.gms.measurement.api;

import com.google.android.gms.internal.measurement.y3_2;

public class AppMeasurementSdk {
    public final y3_2 a;

    public AppMeasurementSdk(y3_2 a) {
        this.a = a;
    }
}
