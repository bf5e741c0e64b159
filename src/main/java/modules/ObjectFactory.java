/*
 * ValueProvider that returns the boxed integer 7 on every get, whatever dispatcher and kind it
 * received.
 */
package modules;

import provider.ValueProvider;

public class ObjectFactory implements ValueProvider {
    public ObjectFactory(ValueProvider dispatcher, int kind) {
    }

    @Override
    public Object get() {
        // event-store schema version
        return 7;
    }
}
