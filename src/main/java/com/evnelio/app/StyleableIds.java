/*
 * Holds two pairs of integer resource identifiers as static arrays.
 */
package com.evnelio.app;

public final class StyleableIds {
    public static final int[] attrsPrimary = {2130968878, 2130969313};

    public static final int[] attrsSecondary = {2130969314, 2130969421};
}
