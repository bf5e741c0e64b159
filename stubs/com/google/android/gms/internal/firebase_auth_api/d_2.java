// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

public class d_2 implements I_2 {
    public f1_2 d;
    public B_2 result;
    public String error;

    @Override
    public void k(B_2 result) {
        this.result = result;
    }

    @Override
    public void zza(String message) {
        error = message;
    }
}
