/*
 * A final class without members, made non-instantiable by its private constructor.
 */
package com.evnelio.app.viewmodel;

public final class ViewModelMarker {
    private ViewModelMarker() {
    }
}
