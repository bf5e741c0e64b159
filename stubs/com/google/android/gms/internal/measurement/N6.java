// Stand-in for Google Analytics for Firebase.
package com.google.android.gms.internal.measurement;

public class N6 {
}
