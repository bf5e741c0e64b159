// Stand-in for Google Analytics for Firebase.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public class d1_2 {
    public static final Supplier<Object> b = () -> f1_2.a;
}
