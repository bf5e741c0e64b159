// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public interface u_2 {
    void n(h0_2 token, d0_2 user);

    void b(Status status);
}
