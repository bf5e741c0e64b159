// Stand-in for play-services-base.
package com.google.android.gms.common.api.internal;

public interface l_2 {
    void s(Object client, Object completionSource);
}
