/*
 * A class with only a private constructor, so it cannot be instantiated from outside.
 */
package com.evnelio.app.viewmodel;

public final class ViewModelHelpers {
    private ViewModelHelpers() {}
}
