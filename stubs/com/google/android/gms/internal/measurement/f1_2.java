// Stand-in for Google Analytics for Firebase.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class f1_2 {
    public static final f1_2 a = new f1_2();
    public static final Map<String, Object> overrides = new ConcurrentHashMap<>();

    public Supplier<Object> e(int id, long defaultValue, String key) {
        return () -> overrides.getOrDefault(key, defaultValue);
    }

    public Supplier<Object> h(int id, String key, String defaultValue) {
        return () -> overrides.getOrDefault(key, defaultValue);
    }
}
