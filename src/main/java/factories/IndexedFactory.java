/*
 * ValueProvider that reads a Context from another provider and derives a value chosen by index.
 * Index 0 gives the application context; any other index gives the package name plus
 * ".transport_events", so package a.b yields "a.b.transport_events".
 */
package factories;

import android.content.Context;

import provider.ValueProvider;

public final class IndexedFactory implements ValueProvider {
    private final ValueProvider dispatcher;
    private final int index;

    public IndexedFactory(ValueProvider dispatcher, int index) {
        this.dispatcher = dispatcher;
        this.index = index;
    }

    @Override
    public Object get() {
        Context context = (Context) dispatcher.get();
        return index == 0 ? context.getApplicationContext() : context.getPackageName() + ".transport_events";
    }
}
