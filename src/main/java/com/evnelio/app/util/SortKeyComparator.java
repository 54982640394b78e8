/*
 * Orders Country objects by name through Kotlin compareValues, with null names first.
 */
package com.evnelio.app.util;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((Country) t).getName(), ((Country) t2).getName());
    }
}
