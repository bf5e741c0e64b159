/*
 * Provider that builds one of two results from three child providers, chosen by kind. Kind 12
 * constructs a TaskScheduler from a Context, an EventStorage and a Clock. Any other kind returns
 * an immutable list of the three children's values in order.
 */
package transport;

import android.content.Context;

import java.time.Clock;
import java.util.List;

import events.EventStorage;
import provider.ValueProvider;
import work.TaskScheduler;

public class RuntimeFactory implements ValueProvider {
    private final ValueProvider first;
    private final ValueProvider second;
    private final ValueProvider third;
    private final int kind;

    public RuntimeFactory(ValueProvider first, ValueProvider second, ValueProvider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Each get calls the children again, and a child that yields the wrong type fails here
        // with ClassCastException.
        if (kind == 12) {
            return new TaskScheduler((Context) first.get(), (EventStorage) second.get(), (Clock) third.get());
        }
        // kind 3: the runtime's dispatcher, uploader and initializer
        return List.of(first.get(), second.get(), third.get());
    }
}
