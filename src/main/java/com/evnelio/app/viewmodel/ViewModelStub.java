/*
 * A final class with no members; instantiation is blocked by its private constructor.
 */
package com.evnelio.app.viewmodel;

public final class ViewModelStub {
    private ViewModelStub() {
    }
}
