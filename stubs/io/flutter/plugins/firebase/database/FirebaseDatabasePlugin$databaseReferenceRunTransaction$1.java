// Stand-in for FlutterFire database plug-in.
package io.flutter.plugins.firebase.database;

import app.records.MutableRecord;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

public class FirebaseDatabasePlugin$databaseReferenceRunTransaction$1 {
    public static void a(FirebaseDatabasePlugin plugin, TransactionRequest request, MutableRecord record, CountDownLatch latch, Ref.ObjectRef ref) {
        try {
            ref.element = record;
        } finally {
            latch.countDown();
        }
    }
}
