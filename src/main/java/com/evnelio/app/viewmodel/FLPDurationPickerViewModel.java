package com.evnelio.app.viewmodel;

/**
 * The picker starts hidden; hoursValue and minutesValue start with no value.
 */
public final class FLPDurationPickerViewModel extends androidx.lifecycle.ViewModel {
    public boolean pickerChanged;
    public final androidx.lifecycle.E_2 hoursValue = new androidx.lifecycle.E_2<>();
    public final androidx.lifecycle.E_2 minutesValue = new androidx.lifecycle.E_2<>();
    public final androidx.lifecycle.E_2 pickerVisible = new androidx.lifecycle.E_2<>();

    public FLPDurationPickerViewModel() {
        // This LiveData is created but never kept
        new androidx.lifecycle.E_2<>();
        pickerVisible.setValue(Boolean.FALSE);
    }
}
