// Stand-in for FlutterFire database plug-in.
package io.flutter.plugins.firebase.database;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseDatabasePlugin {
    public static void r(FirebaseDatabasePlugin plugin, TaskCompletionSource<Object> source) {
        source.trySetResult(null);
    }
}
