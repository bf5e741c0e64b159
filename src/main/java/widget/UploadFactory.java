/*
 * Provider that, on each get, calls its seven child providers in constructor order and returns
 * their values as an unmodifiable list. Because the children are called on every get, each call
 * produces fresh values rather than cached ones.
 */
package widget;

import java.util.Arrays;

import provider.ValueProvider;

public class UploadFactory implements ValueProvider {
    private final ValueProvider[] parts;

    public UploadFactory(ValueProvider context, ValueProvider backends, ValueProvider store, ValueProvider scheduler, ValueProvider executor, ValueProvider guard, ValueProvider store2) {
        this.parts = new ValueProvider[] {context, backends, store, scheduler, executor, guard, store2};
    }

    @Override
    public Object get() {
        return Arrays.stream(parts).map(ValueProvider::get).toList();
    }
}
