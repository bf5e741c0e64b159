// Stand-in for Google Mobile Ads.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public class j1_2 {
    public Typeface typeface;

    public void b(Typeface typeface) {
        this.typeface = typeface;
    }
}
