/*
 * Non-instantiable holder with no members, closed by a private constructor.
 */
package com.evnelio.app.viewmodel;

public final class ChartUtils {
    private ChartUtils() {}
}
