/*
 * Pairs a nullable value set with a separate set of ValueProviders, kept unique by HashSet.
 */
package app.components;

import java.util.HashSet;
import java.util.Set;
import provider.ValueProvider;

public class LazyValueSet {
    public Set<Object> values;
    public final Set<ValueProvider> pendingProviders = new HashSet<>();
}
