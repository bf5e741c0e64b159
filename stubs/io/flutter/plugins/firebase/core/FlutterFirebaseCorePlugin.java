// Stand-in for FlutterFire core plug-in.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FlutterFirebaseCorePlugin {
    public static void m(String appName, TaskCompletionSource<Object> source) {
        source.trySetResult(null);
    }
}
