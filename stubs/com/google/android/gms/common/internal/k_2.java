// Stand-in for play-services-basement.
package com.google.android.gms.common.internal;

public class k_2 {
    public String a;
    public String b;
}
