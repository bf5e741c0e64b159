/*
 * Memoizing wrapper: the first get calls the delegate once, and later calls return the stored
 * result, even when it is null.
 */
package inject;

import java.util.Objects;

import provider.ValueProvider;

public final class CachedProvider implements ValueProvider {
    /**
     * A private sentinel lets a null result be cached; a null check would call the delegate again.
     */
    private static final Object UNSET = new Object();
    private volatile ValueProvider delegate;
    private volatile Object instance = UNSET;

    private CachedProvider(ValueProvider delegate) {
        this.delegate = delegate;
    }

    public static ValueProvider of(ValueProvider delegate) {
        Objects.requireNonNull(delegate);
        // An already-caching provider is returned as is rather than wrapped twice.
        return delegate instanceof CachedProvider ? delegate : new CachedProvider(delegate);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                // Re-read under the lock so a thread that lost the race reuses the winner's
                // result.
                result = instance;
                if (result == UNSET) {
                    result = delegate.get();
                    instance = result;
                    // Drops the delegate after its single use so it can be garbage collected.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
