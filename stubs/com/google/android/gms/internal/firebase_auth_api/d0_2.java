// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

public class d0_2 {
    public String b;
    public String d;
    public String e;
    public c0 f;
    public List<Object> m;
}
