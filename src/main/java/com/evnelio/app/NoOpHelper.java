/*
 * Holds one static method with an empty body, so calling it does nothing.
 */
package com.evnelio.app;

public final class NoOpHelper {
    public static void doNothing() {
    }
}
