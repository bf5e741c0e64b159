// Stand-in for Play Billing.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class r_2 extends AbstractList<Object> {
    private final Object[] items;

    private r_2(Object[] items) {
        this.items = items;
    }

    public static r_2 l(Collection<?> items) {
        return new r_2(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
