/*
 * Holds duration picker state: hours and minutes as untyped LiveData, a pickerChanged flag, and
 * pickerVisible, which starts as false.
 */
package com.evnelio.app.viewmodel;

public final class FLPDurationPickerViewModel extends androidx.lifecycle.ViewModel {
    /**
     * A plain field rather than LiveData, so changes to it are not observable.
     */
    public boolean pickerChanged;
    public final androidx.lifecycle.MutableLiveData hoursValue = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData minutesValue = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData pickerVisible = new androidx.lifecycle.MutableLiveData<>();

    public FLPDurationPickerViewModel() {
        // This LiveData is created but never kept
        new androidx.lifecycle.MutableLiveData<>();
        pickerVisible.setValue(Boolean.FALSE);
    }
}
