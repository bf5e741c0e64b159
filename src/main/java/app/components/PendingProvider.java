/*
 * Holds a replaceable ValueProvider delegate, starting at a shared EMPTY provider that returns
 * null, and a handler that does nothing by default.
 */
package app.components;

import provider.ValueProvider;

public class PendingProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ValueProvider delegate = EMPTY;
    public Handler handler = p -> { };

    public interface Handler {
        void handle(ValueProvider provider);
    }
}
