package modules;

import provider.ValueProvider;

public class ObjectFactory implements ValueProvider {
    private final int kind;

    public ObjectFactory(ValueProvider dispatcher, int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind != 23) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        // event-store schema version
        return 7;
    }
}
