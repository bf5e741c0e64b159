// Stand-in for Flutter engine.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public int steps;

    public static void b(PlatformViewsController c) {
        c.steps++;
    }
}
