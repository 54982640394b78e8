/*
 * Holds four untyped LiveData fields for loading, error, result and status message; none is set
 * here, so each starts with no value.
 */
package com.evnelio.app.viewmodel;

public final class ModalStateViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData loadingState = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData errorState = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData resultState = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData statusMessage = new androidx.lifecycle.MutableLiveData<>();
}
