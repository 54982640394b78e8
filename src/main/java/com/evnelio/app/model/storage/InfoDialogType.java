/*
 * Lists the info dialog kinds, with unknown first. getEntries exposes them in declaration order
 * through a Kotlin EnumEntries list built once.
 */
package com.evnelio.app.model.storage;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InfoDialogType {
    unknown,
    breakStart,
    multitaskOn,
    multitaskOff,
    multitaskEnabled,
    multitaskDisabled,
    endSession;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<InfoDialogType> getEntries() {
        return $ENTRIES;
    }
}
