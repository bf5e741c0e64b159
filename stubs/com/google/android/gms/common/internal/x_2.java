// Stand-in for play-services-basement.
package com.google.android.gms.common.internal;

public class x_2 {
    public final Object c;

    public x_2(Object c) {
        this.c = c;
    }
}
