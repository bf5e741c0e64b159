// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class a_2 {
    public static void w(String message, String value, String tag) {
        Log.w(tag, message + value);
    }
}
