/*
 * Downloads the activity feed when the ViewModel is created and again on each loadFeed call. feed
 * holds the request state, activityFeed is the same LiveData object under a second name, and
 * filteredPosts starts as an empty list.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnelio.app.model.source.remote.NetworkResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import kotlinx.coroutines.launch

class FLPUserFeedViewModel(
    val repository: EvnelioRepository
) : ViewModel() {

    // Request state of the feed download.
    val feed = MutableLiveData<NetworkResult<*>?>()
    val activityFeed = feed
    val filteredPosts = MutableLiveData<ArrayList<ListItem?>?>(ArrayList())

    init {
        loadFeed()
    }

    fun loadFeed() {
        viewModelScope.launch {
            DownloadActivityFeedCoroutine(this@FLPUserFeedViewModel).run()
        }
    }
}
