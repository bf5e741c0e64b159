// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

public interface r0_2 {
}
