// Stand-in for Firebase Auth.
package com.google.firebase.auth;

import components.ComponentLookup;
import components.QualifiedKey;

import java.util.List;

public class FirebaseAuthRegistrar {
    public static Object _lambda$getComponents$0(QualifiedKey k1, QualifiedKey k2, QualifiedKey k3, QualifiedKey k4, QualifiedKey k5, ComponentLookup lookup) {
        return new FirebaseAuth(lookup, List.of(k1, k2, k3, k4, k5));
    }
}
