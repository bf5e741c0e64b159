// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

public class w0_2 implements r0_2 {
    public String a;
    public String b;
    public int c;
    public String d;
    public int e;
    public long f;
}
