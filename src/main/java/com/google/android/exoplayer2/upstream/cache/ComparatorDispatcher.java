/*
 * Provides a Comparator whose ordering is chosen by an integer variant fixed at construction, with
 * shared constants for variants 0, 1 and 2. Only variant 1 has an ordering, natural Double order;
 * any other variant reaches the default branch and throws.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.util.Comparator;


public final class ComparatorDispatcher implements Comparator {
    public static final ComparatorDispatcher LRU_ORDER = new ComparatorDispatcher(0);
    public static final ComparatorDispatcher NUMERIC_ORDER = new ComparatorDispatcher(1);
    public static final ComparatorDispatcher STORY_ORDER = new ComparatorDispatcher(2);
    // Selects which ordering compare() applies.
    public final int variant;

    public ComparatorDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Variant 1 compares Doubles. Passing another type throws ClassCastException.
        switch (this.variant) {
            case 1:
                // Double.compareTo puts NaN after every other value and -0.0 before 0.0. For
                // example, 1.5 against 2.0 returns a negative value. A null first or second
                // argument throws NullPointerException.
                return ((Double) first).compareTo((Double) second);
            default:
                throw new IllegalStateException("no ordering for variant " + this.variant);
        }
    }
}
