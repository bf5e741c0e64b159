// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

public class g0_2 {
    public static final Object b = new Object();
}
