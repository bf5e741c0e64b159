// Stand-in for play-services-base.
package com.google.android.gms.common.api.internal;

public class i_2 {
}
