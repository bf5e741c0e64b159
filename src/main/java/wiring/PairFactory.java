/*
 * Provider that chooses between two constructions from two child providers. Kind 6 builds a
 * BackendLookup from two Contexts, and any other kind builds an EventStorage from an Integer and a
 * String. Each get calls both children again and casts their results.
 */
package wiring;

import android.content.Context;

import backends.BackendLookup;
import events.EventStorage;
import provider.ValueProvider;

public class PairFactory implements ValueProvider {
    private final int kind;
    private final ValueProvider first;
    private final ValueProvider second;

    public PairFactory(int kind, ValueProvider first, ValueProvider second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        if (kind == 6) {
            return new BackendLookup((Context) first.get(), (Context) second.get());
        }
        // kind 18
        return new EventStorage((Integer) first.get(), (String) second.get());
    }
}
