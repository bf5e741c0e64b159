// Stand-in for AndroidX Lifecycle.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public final List<Lifecycle.Event> events = new ArrayList<>();

    /**
     * Only records events; AndroidX's LifecycleRegistry also tracks state and notifies observers.
     */
    public void e(Lifecycle.Event event) {
        events.add(event);
    }
}
