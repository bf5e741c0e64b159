// Stand-in for FlutterFire auth plug-in.
package io.flutter.plugins.firebase.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FlutterFirebaseAuthPlugin {
    public static void K(FlutterFirebaseAuthPlugin plugin, TaskCompletionSource<Object> source) {
        source.trySetResult(null);
    }
}
