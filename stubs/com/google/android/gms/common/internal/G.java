// Stand-in for play-services-basement.
package com.google.android.gms.common.internal;

public class G {
    public static <T> T i(T ref) {
        return Preconditions.checkNotNull(ref);
    }

    public static String f(String s) {
        return Preconditions.checkNotEmpty(s);
    }
}
