/*
 * Loads feed notifications as soon as the view model is created and again on each later
 * loadNotifications call. Each request is delegated to FeedNotificationsCoroutine, which is given
 * this view model.
 */
package com.evnelio.app.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.FeedNotificationResult
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.launch

class FLPFeedNotificationsViewModel(val repository: EvnelioRepository) : ViewModel() {

    val notifications = MutableLiveData<NetworkResult<*>>()
    /**
     * This is an alias of notifications: the same LiveData object under a second name.
     */
    val notificationsState = notifications
    val isLoading = MutableLiveData<NetworkResult<*>>()
    /**
     * The list starts empty, so observers see a non-null list before any load.
     */
    val notificationList = MutableLiveData<ArrayList<FeedItemModel>>(ArrayList())
    val error = SingleLiveEvent<String>()
    // Notifications received from the server, built into list items by the screen.
    val receivedNotifications = SingleLiveEvent<ArrayList<FeedNotificationResult>>()

    val messageText = MutableLiveData<String>()
    /**
     * The visibility of the message text; starts as View.GONE.
     */
    val messageVisibility = MutableLiveData(View.GONE)

    init {
        loadNotifications()
    }

    fun loadNotifications() {
        // Each call launches a separate coroutine, so repeated calls can run loads side by side.
        viewModelScope.launch {
            FeedNotificationsCoroutine(this@FLPFeedNotificationsViewModel).loadNotifications()
        }
    }
}
