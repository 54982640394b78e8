/*
 * Sets the dialog's title and message once, in the constructor, from the given InfoDialogType. The
 * nested factory lets ViewModelProvider build the view model with that type.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnelio.app.model.storage.InfoDialogType

/**
 * ViewModel holding the title and message of an info dialog.
 */
class InfoDialogViewModel : ViewModel {

    //region Observables
    val message = MutableLiveData<String>()
    /**
     * Nullable, unlike message, though every branch below sets a non-null title.
     */
    val title = MutableLiveData<String?>()
    //endregion

    constructor(dialogType: InfoDialogType) : super() {
        // A type without its own branch takes the empty else branch, leaving both LiveData unset,
        // so observers receive no value.
        when (dialogType) {
            InfoDialogType.endSession -> {
                title.setValue("Save your progress?")
                message.setValue("")
            }
            InfoDialogType.breakStart -> {
                title.setValue("Take a breather")
                message.setValue("This will pause your timer.\nTap continue when your\nbreak is over.")
            }
            InfoDialogType.multitaskOn -> {
                // The embedded line break makes the title show on two lines.
                title.setValue("Multitask mode\nON")
                message.setValue("You can use other apps while your timer is running.")
            }
            InfoDialogType.multitaskOff -> {
                title.setValue("Multitask mode\nOFF")
                message.setValue("You cannot use other apps while your timer is running.")
            }
            InfoDialogType.multitaskEnabled -> {
                title.setValue("Multitask mode\nENABLED")
                message.setValue("You can turn it on during a session to use other apps.")
            }
            InfoDialogType.multitaskDisabled -> {
                title.setValue("Multitask mode\nDISABLED")
                message.setValue("You won’t be able to turn it on from an active session.")
            }
            else -> {}
        }
    }

    /**
     * Keeps the dialog type so each view model it creates gets that type at construction.
     */
    class InfoDialogViewModelFactory(private val dialogType: InfoDialogType) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns an InfoDialogViewModel, so the provider must
            // ask for this class.
            return InfoDialogViewModel(dialogType) as T
        }
    }
}
