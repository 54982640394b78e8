package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent

class LaunchViewModel(val repository: EvnelioRepository) : ViewModel() {
    /**
     * Single-delivery events for navigation and messages, carrying untyped payloads.
     */
    val navigateEvent = SingleLiveEvent<Any>()
    val messageEvent = SingleLiveEvent<Any>()

    val userRepository: EvnelioRepository get() = repository

    // Set by LaunchActivity from the Hawk migration; each change re-checks the stored credentials.
    val currentLoginState = MutableLiveData<Boolean>()

    // Set from the credential check and read as the navigation target.
    val loggedOut = MutableLiveData<Boolean>()
    val navigationLiveData: LiveData<Boolean> get() = loggedOut
}
