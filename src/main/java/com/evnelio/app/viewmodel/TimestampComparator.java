/*
 * Orders ShortcutData by timestamp ascending through compareValues, which puts null before any
 * non-null value.
 */
package com.evnelio.app.viewmodel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import shortcuts.ShortcutData;

public final class TimestampComparator<T> implements Comparator {
    public TimestampComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((ShortcutData) obj).timestamp, ((ShortcutData) obj2).timestamp);
    }
}
