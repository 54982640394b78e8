/*
 * A final class with no members; its private constructor blocks instantiation.
 */
package com.evnelio.app.viewmodel;

public final class BlankViewModelHolder {
    private BlankViewModelHolder() {
    }
}
