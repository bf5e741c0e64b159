// Stand-in for FlutterFire auth plug-in.
package io.flutter.plugins.firebase.auth;

public class i_2 implements Runnable {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
