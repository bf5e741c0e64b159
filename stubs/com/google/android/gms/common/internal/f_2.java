// Stand-in for play-services-basement.
package com.google.android.gms.common.internal;

public abstract class f_2 {
    public abstract Object getService();
}
