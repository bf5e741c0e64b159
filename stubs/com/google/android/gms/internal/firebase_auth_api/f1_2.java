// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.internal.consent_sdk.c_2;

import java.util.ArrayList;
import java.util.List;

public class f1_2 {
    public final List<Object[]> calls = new ArrayList<>();

    public static void t(c_2 request, u_2 api, I_2 callback, d0_2 user, h0_2 token, f1_2 helper) {
        helper.calls.add(new Object[] {request, api, callback, user, token});
    }
}
