// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

public interface I_2 {
    void k(B_2 result);

    void zza(String message);
}
