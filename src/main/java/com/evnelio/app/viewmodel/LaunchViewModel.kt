package com.evnelio.app.viewmodel

import androidx.lifecycle.ViewModel
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent

class LaunchViewModel(val repository: EvnelioRepository) : ViewModel() {
    /**
     * Single-delivery events for navigation and messages, carrying untyped payloads.
     */
    val navigateEvent = SingleLiveEvent<Any>()
    val messageEvent = SingleLiveEvent<Any>()
}
