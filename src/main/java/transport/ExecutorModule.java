/*
 * Enum singleton provider; every get call creates a new single-thread executor.
 */
package transport;

import java.util.concurrent.Executors;

import provider.ValueProvider;

public enum ExecutorModule implements ValueProvider {
    INSTANCE;

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
