/*
 * A final class with no members that cannot be instantiated from outside.
 */
package com.evnelio.app.viewmodel;

public final class VacantViewModelHolder {
    private VacantViewModelHolder() {
    }
}
