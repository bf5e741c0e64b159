// Stand-in for UMP consent SDK.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.gms.internal.firebase_auth_api.c0;

public class c_2 {
    public c0 D = new c0(1);
    public c0 E = new c0(1);
    public String b;
    public String c;
    public String C_2;
    public String d;
    public String e;

    public c_2(int kind) {
    }
}
