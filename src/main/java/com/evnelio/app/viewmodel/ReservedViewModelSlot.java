/*
 * A final class with no members that cannot be instantiated.
 */
package com.evnelio.app.viewmodel;

public final class ReservedViewModelSlot {
    private ReservedViewModelSlot() {
    }
}
