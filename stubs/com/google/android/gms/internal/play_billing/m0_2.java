// Stand-in for Play Billing.
package com.google.android.gms.internal.play_billing;

import com.google.android.gms.common.internal.Preconditions;

public class m0_2 {
    public static void h(boolean ok) {
        Preconditions.checkArgument(ok);
    }
}
