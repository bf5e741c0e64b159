// Stand-in for FlutterFire database plug-in.
package io.flutter.plugins.firebase.database;

public class TransactionRequest {
}
