package measurement.config;

import java.time.Clock;

import provider.ValueProvider;

public class SimpleFactory implements ValueProvider {
    private final int kind;

    public SimpleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind != 13) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        return Clock.systemUTC();
    }
}
