// Stand-in for Google Analytics for Firebase.
package com.google.android.gms.internal.measurement;

public class z5 {
    public static final z5 c = new z5();
}
