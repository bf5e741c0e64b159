// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

public class p0_2 implements B_2 {
    public c0 b;
    public String c;
    public String d;
    public Long e;
}
