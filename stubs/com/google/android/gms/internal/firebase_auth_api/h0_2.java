// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

public class h0_2 {
    public final String a;
    public final String b;
    public final Long c;
    public final Long d;

    public h0_2(String a, String b, Long c, Long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
