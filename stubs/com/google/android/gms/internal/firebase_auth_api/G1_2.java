// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Collections;
import java.util.List;

public class G1_2 {
    public static final List<Object> e = Collections.emptyList();
}
