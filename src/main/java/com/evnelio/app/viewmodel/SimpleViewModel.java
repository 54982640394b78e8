/*
 * ViewModel with no state or behaviour of its own.
 */
package com.evnelio.app.viewmodel;

public final class SimpleViewModel extends androidx.lifecycle.ViewModel {
}
