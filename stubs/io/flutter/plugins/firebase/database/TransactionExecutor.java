// Stand-in for FlutterFire database plug-in.
package io.flutter.plugins.firebase.database;

import java.util.Map;

public class TransactionExecutor {
    public Map<?, ?> result;

    public static void a(TransactionExecutor executor, Map<?, ?> result) {
        executor.result = result;
    }
}
