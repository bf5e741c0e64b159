// Stand-in for Firebase Auth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
    private static final Map<Object, FirebaseAuth> instances = new ConcurrentHashMap<>();
    public final Object app;
    public final List<Object> components;
    public String currentToken;

    public FirebaseAuth(Object app, List<Object> components) {
        this.app = app;
        this.components = components;
    }

    /**
     * Caches an instance per app that has no components; Firebase Auth gets it from the app's
     * component container.
     */
    public static FirebaseAuth getInstance(Object app) {
        return instances.computeIfAbsent(app, a -> new FirebaseAuth(a, Collections.emptyList()));
    }

    public Task<Object> l(Object user, String token) {
        currentToken = token;
        return Tasks.forResult(token);
    }
}
