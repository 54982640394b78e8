/*
 * A final class with no members; no instance can be created, because its constructor is private.
 */
package com.evnelio.app.viewmodel;

public final class ViewModelPlaceholder {
    private ViewModelPlaceholder() {
    }
}
