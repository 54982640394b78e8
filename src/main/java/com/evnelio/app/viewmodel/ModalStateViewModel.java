package com.evnelio.app.viewmodel;

/**
 * Four independent LiveData fields, each starting with no value.
 */
public final class ModalStateViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.E_2 loadingState = new androidx.lifecycle.E_2<>();
    public final androidx.lifecycle.E_2 errorState = new androidx.lifecycle.E_2<>();
    public final androidx.lifecycle.E_2 resultState = new androidx.lifecycle.E_2<>();
    public final androidx.lifecycle.E_2 statusMessage = new androidx.lifecycle.E_2<>();
}
