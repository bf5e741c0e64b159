/*
 * ValueProvider that returns the system UTC clock on every get, whatever kind it was built with.
 */
package measurement.config;

import java.time.Clock;

import provider.ValueProvider;

public class SimpleFactory implements ValueProvider {
    public SimpleFactory(int kind) {
    }

    @Override
    public Object get() {
        return Clock.systemUTC();
    }
}
