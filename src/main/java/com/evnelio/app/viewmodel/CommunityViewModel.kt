/*
 * Drives the community screen: it loads groups and runs searches in viewModelScope, and it
 * publishes the group list, the avatar and one-shot UI events through LiveData. rebuildList edits
 * the list held in communityItems in place, refreshes visibleIndices from it and then republishes
 * it. clear empties the visible list and stops the running search job and timer task. The user's
 * avatar is loaded once, at construction.
 */
package com.evnelio.app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Avatar
import com.evnelio.app.view.ui.community.CommunityFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.TimerTask

class CommunityViewModel(val repository: EvnelioRepository) : ViewModel() {
    val messageEvents = SingleLiveEvent<NetworkResult<*>>()
    val messageEventsView = messageEvents

    val navigationEvents = SingleLiveEvent<NetworkResult<*>>()
    val navigationEventsView = navigationEvents

    var timerTask : TimerTask? = null
    val searchResults = MutableLiveData<NetworkResult<*>?>()
    val searchResultsView = searchResults
    /**
     * The current search coroutine; searchCommunity cancels it before launching a new one.
     */
    var job : Job? = null
    /**
     * getEmptyItem creates this on first use and reuses it afterwards; reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var emptyViewModel : ButtonPairViewModel
    val dialogEvents = SingleLiveEvent<Pair<String, String>>()
    val snackbarEvents = SingleLiveEvent<Boolean>()
    val scrollToTopEvents = SingleLiveEvent<Boolean>()
    val communityItems = MutableLiveData<ArrayList<ListItem>?>(ArrayList<ListItem>())
    val visibleItems = MutableLiveData<ArrayList<ListItem>?>(ArrayList<ListItem>())
    val avatarIdLive = MutableLiveData<Int?>()
    val avatarColorResLive = MutableLiveData<Int?>()
    val avatarColorLive = MutableLiveData<String?>()
    var firstLoad = true
    var pending = false
    /**
     * Positions of title, button-pair and button items in the last rebuilt list, refilled by
     * updateVisibleIndices.
     */
    val visibleIndices = ArrayList<Int>()
    var searchQuery = ""
    var defaultTab = CommunityFragment.itemWidth
    init {
        // Runs during construction, so the avatar LiveData hold values before any observer
        // attaches.
        loadUserAvatar()
    }

    fun loadCommunity() : Unit {
        // Launched in viewModelScope, so the download is cancelled when the ViewModel is cleared.
        viewModelScope.launch { downloadGroupsContinuation(this@CommunityViewModel) }
    }

    fun getEmptyItem() : ButtonPairViewModel {
        // Builds the empty-state item only once; later calls return the same instance, with both
        // actions bound to this ViewModel.
        if(!::emptyViewModel.isInitialized) {
            emptyViewModel = ButtonPairViewModel()
            emptyViewModel.primaryAction = SetTrueAction(this)
            emptyViewModel.secondaryAction = ShowLoadingLambda(this)
        }
        return emptyViewModel
    }

    fun clear() {
        visibleItems.setValue(arrayListOf<ListItem>())
        // Either job or timerTask may be null, and then that cancel is skipped.
        job?.cancel()
        timerTask?.cancel()
        searchResults.setSuccess()
    }

    fun searchCommunity() {
        // A blank query leaves the running search and its results untouched.
        if(searchQuery.isNotBlank()) {
            job?.cancel()
            job = viewModelScope.launch { searchGroupsJob() }
        }
    }

    fun loadUserAvatar() {
        val values = Avatar.findCurrentUserAvatar(UserInfo.avatarID)
        avatarIdLive.setValue(values.avatarRes)
        avatarColorResLive.setValue(values.ringRes)
        val serverColor = UserInfo.avatarColor
        // A colour stored for the user takes precedence over the avatar's default colour.
        val color = if(serverColor != null) serverColor else values.color
        avatarColorLive.setValue(color)
    }

    fun rebuildList() {
        val newItems = communityItems.value
        if(newItems != null) {
            // Groups the user has left are removed first, because the pruning below depends on
            // which item directly follows each title.
            newItems.removeAll(LeftGroupFilter)
            // Section titles that are not followed by a group item get removed
            val indices = ArrayList<Int>()
            // A title in the last position has no next item, so it is kept. Example: [Title A,
            // Title B, Group] marks index 0 only, because Title B is followed by a group.
            var index = 0
            for(item in newItems) {
                if(item is SectionTitleItemViewModel) {
                    if(newItems.size > index+1 && newItems[index+1] !is GroupItemViewModel) {
                        indices.add(index)
                    }
                }
                index++
            }
            // Removing from the highest index down keeps the lower recorded indices valid.
            for(removeIndex in indices.reversed()) {
                newItems.removeAt(removeIndex)
            }
            // When the first title is removed, the empty-state item goes to the top; in the
            // example the list becomes [Empty, Title B, Group].
            if(indices.contains(0)) {
                newItems.add(0,getEmptyItem())
            }
            // Indices are taken from the pruned list before it is published, so they match the
            // positions observers receive.
            updateVisibleIndices(newItems)
            communityItems.setValue(newItems)
            UserInfo.resetGroupUpdates()
        }
    }

    internal fun updateVisibleIndices(copy: ArrayList<ListItem>) {
        visibleIndices.clear()
        var index = 0
        for(item in copy) {
            if(item is SectionTitleItemViewModel
                || item is ButtonPairViewModel
                || item is ButtonItem) {
                visibleIndices.add(index)
            }
            index++
        }
    }
}
