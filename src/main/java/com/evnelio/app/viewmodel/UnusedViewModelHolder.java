/*
 * A member-less final class; its private constructor forbids creating instances.
 */
package com.evnelio.app.viewmodel;

public final class UnusedViewModelHolder {
    private UnusedViewModelHolder() {
    }
}
