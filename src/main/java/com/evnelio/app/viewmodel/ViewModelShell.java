/*
 * A member-less final class whose private constructor prevents any instance.
 */
package com.evnelio.app.viewmodel;

public final class ViewModelShell {
    private ViewModelShell() {
    }
}
