// Stand-in for Firebase Auth.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Locale;

public class w4_2 {
    public static String o() {
        return Locale.getDefault().toLanguageTag();
    }
}
