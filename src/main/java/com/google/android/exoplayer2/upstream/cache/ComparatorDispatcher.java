package com.google.android.exoplayer2.upstream.cache;

import java.util.Comparator;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Base_Partion.Story.Activity.Act_Story;

public final class ComparatorDispatcher implements Comparator {
    public static final ComparatorDispatcher LRU_ORDER = new ComparatorDispatcher(0);
    public static final ComparatorDispatcher NUMERIC_ORDER = new ComparatorDispatcher(1);
    public static final ComparatorDispatcher STORY_ORDER = new ComparatorDispatcher(2);
    // Selects which ordering compare() applies.
    public final int variant;

    public ComparatorDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Variant 0 compares CacheSpans, 1 compares Doubles, and any other value compares
        // Obj_Story items. Passing another type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 1:
                // Double.compareTo puts NaN above every number and -0.0 below 0.0, unlike the <
                // operator.
                return ((Double) obj).compareTo((Double) obj2);
            default:
                return Act_Story.j((Obj_Story) obj, (Obj_Story) obj2);
        }
    }
}
