/*
 * A final class without members; the private constructor prevents instances.
 */
package com.evnelio.app.viewmodel;

public final class EmptyViewModelHolder {
    private EmptyViewModelHolder() {
    }
}
