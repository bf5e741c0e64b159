/*
 * get calls its four public provider slots in order and returns the values as a fixed-size list,
 * so every slot must be set before the first call.
 */
package work;

import java.util.Arrays;

import provider.ValueProvider;

public class InitializerFactory implements ValueProvider {
    public ValueProvider executorProvider, storeProvider, guardProvider, schedulerFactory;

    @Override
    public Object get() {
        return Arrays.asList(executorProvider.get(), storeProvider.get(), guardProvider.get(), schedulerFactory.get());
    }
}
