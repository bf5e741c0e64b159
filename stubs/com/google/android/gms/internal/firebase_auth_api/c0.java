// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.ArrayList;
import java.util.List;

public class c0 {
    public final List<Object> a = new ArrayList<>();

    public c0(int kind) {
    }
}
