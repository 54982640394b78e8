package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import kotlinx.coroutines.launch

class FLPFeedNotificationsViewModel(val repository: EvnelioRepository) : ViewModel() {

    val notifications = MutableLiveData<Any?>()
    val notificationsState = notifications
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Starts as an empty list, not null, so observers can read it before the first load.
     */
    val notificationList = MutableLiveData<MutableList<Any>>(ArrayList())
    val error = SingleLiveEvent<String>()

    val isRefreshing = MutableLiveData<Boolean>()
    /**
     * Starts at 8.
     */
    val pageSize = MutableLiveData(8)

    init {
        // Loading starts when the model is created. Each later call launches another fetch.
        loadNotifications()
    }

    fun loadNotifications() {
        viewModelScope.launch {
            FeedNotificationsCoroutine(this@FLPFeedNotificationsViewModel).loadNotifications()
        }
    }
}
