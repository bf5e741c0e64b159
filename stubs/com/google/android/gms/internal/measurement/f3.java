// Stand-in for Google Analytics for Firebase.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class f3 {
    public long b;
    public boolean c;
    public Bundle d;
    public String e;
}
