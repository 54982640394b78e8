/*
 * Orders ExternalApplicationInfo objects by name with Kotlin compareValues, which puts null names
 * before non-null ones. Elements of any other type fail the cast.
 */
package com.evnelio.app.util;

import com.evnelio.app.model.ExternalApplicationInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ExternalAppNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((ExternalApplicationInfo) t).getName(), ((ExternalApplicationInfo) t2).getName());
    }
}
