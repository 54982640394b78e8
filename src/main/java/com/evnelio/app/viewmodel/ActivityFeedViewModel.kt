/*
 * Holds the state of an activity feed screen that has two lists, following and global, and exposes
 * to the UI which list is shown, the search results, the empty-state flags and one-shot events.
 * Loads, searches, likes, privacy changes, reports and confirmed dialog actions each run as
 * coroutines in viewModelScope. Each is run through a helper class that receives this view model
 * and writes back into its fields. followingItems and globalItems are the backing lists, and
 * publishVisibleItems must run after either changes so the shown list and empty flags follow.
 * Pending edits made elsewhere arrive through ActivityFeedUpdates and are consumed by
 * applyActivityUpdates.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.UserActivityResultItem
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.ActivityFeedUpdates
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ActivityFeedViewModel(
    val repository: EvnelioRepository
) : ViewModel(), TagDialogListener {

    /** Backing property for [feedLoadStateLive]. */
    @JvmField val feedLoadState = MutableLiveData<NetworkResult<*>>()
    val feedLoadStateLive: LiveData<NetworkResult<*>> = feedLoadState

    /** Backing property for [searchLoadStateLive]. */
    @JvmField val searchLoadState = MutableLiveData<NetworkResult<*>>()
    val searchLoadStateLive: LiveData<NetworkResult<*>> = searchLoadState

    @JvmField val navigationEvent = SingleLiveEvent<Any>()

    init {
        MutableLiveData<Any>()
    }

    val showFollowingFeed = MutableLiveData(true)

    val visibleItems = MutableLiveData(ArrayList<ListItem>())

    @JvmField val searchResults = MutableLiveData(ArrayList<ListItem>())

    val suggestedItems = MutableLiveData<ArrayList<ListItem>>()

    @JvmField val openProfileEvent = SingleLiveEvent<Pair<ArrayList<UserActivityResultItem>, Boolean>>()

    val errorEvent = SingleLiveEvent<ActivityItem>()

    val deleteSessionEvent = SingleLiveEvent<ActivityItem>()

    val blockUserEvent = SingleLiveEvent<ActivityItem>()

    val unfollowEvent = SingleLiveEvent<String>()

    @JvmField val followEvent = SingleLiveEvent<Boolean>()

    @JvmField val likeEvent = SingleLiveEvent<Boolean>()

    @JvmField val commentEvent = SingleLiveEvent<Boolean>()

    @JvmField val shareEvent = SingleLiveEvent<Boolean>()

    val showNoFollowingEmpty = MutableLiveData<Boolean>()

    val showNoFriendsEmpty = MutableLiveData<Boolean>()

    val showFeedEmpty = MutableLiveData<Boolean>()

    val showFollowingEmptyState = MutableLiveData<Boolean>()

    val showFriendsEmptyState = MutableLiveData<Boolean>()

    val showSearchEmpty = MutableLiveData<Boolean>()

    /**
     * Backing lists for the two feeds; publishVisibleItems hands visibleItems the same list
     * object, not a copy, so in-place edits here also reach the visible list.
     */
    @JvmField val followingItems = ArrayList<ListItem>()
    @JvmField val globalItems = ArrayList<ListItem>()
    /**
     * Each kind of request keeps its own job, so starting a new one cancels only the previous
     * request of the same kind.
     */
    private var feedJob: Job? = null
    private var updateJob: Job? = null
    private var searchJob: Job? = null
    private var likeJob: Job? = null
    var refreshTask: TimerTask? = null
    @JvmField var pendingBlockUser: String? = null
    @JvmField var unfollowUsername: String? = null
    @JvmField var deleteSessionId: String? = null
    var searchQuery: String = ""
    @JvmField var emptySearchAllowed: Boolean = false
    var feedRefreshPending: Boolean = false
    var updatesRefreshPending: Boolean = false
    @JvmField var showFollowingEmptyFilter: Boolean = false
    @JvmField var showFriendsEmptyFilter: Boolean = false
    var emptyFeedAllowed: Boolean = false

    /**
     * Runs after showFollowingFeed has been initialized to true, so construction always starts a
     * following feed load.
     */
    init {
        refreshFeed()
    }

    /**
     * A saved DeleteSession or UnfollowUser confirmation drops the pending id or username; any
     * other type leaves both fields untouched.
     */
    override fun onTagSaved(confirmID: ConfirmationType) {
        if (confirmID == ConfirmationType.DeleteSession) {
            deleteSessionId = null
        } else if (confirmID == ConfirmationType.UnfollowUser) {
            unfollowUsername = null
        }
    }

    /**
     * Launches the coroutine for the confirmed type, and BlockUser records an analytics event
     * before launching; any other type returns without doing anything.
     */
    override fun onTagDeleted(confirmID: ConfirmationType) {
        when (confirmID) {
            ConfirmationType.DeleteSession -> {
                viewModelScope.launch { deleteActivityCoroutine() }
            }
            ConfirmationType.UnfollowUser -> {
                viewModelScope.launch { UnfollowUserCoroutine(this@ActivityFeedViewModel)() }
            }
            ConfirmationType.BlockUser -> {
                Analytics.trackBlockUser("activity feed")
                viewModelScope.launch { blockUserFromFeed() }
            }
            else -> return
        }
    }

    /**
     * At most one flag can be true, since the two differ only in emptySearchAllowed. For example,
     * not loading, no results, emptySearchAllowed true and emptyFeedAllowed true gives
     * showSearchEmpty true and showFeedEmpty false. A null result list counts as empty.
     */
    fun updateEmptyStates() {
        val loading = feedLoadState.value is NetworkResult.Loading
        val empty = searchResults.value?.isEmpty() ?: true
        showFeedEmpty.value = !loading && empty && !emptySearchAllowed && emptyFeedAllowed
        showSearchEmpty.value = !loading && empty && emptySearchAllowed && emptyFeedAllowed
    }

    /**
     * A pending full refresh takes precedence and also resets both pending-refresh flags.
     * Otherwise a pending delete wins over a pending count update, and only one of the two is
     * applied per call.
     */
    fun applyActivityUpdates() {
        if (UserInfo.refreshActivityFeed) {
            UserInfo.refreshActivityFeed = false
            feedRefreshPending = false
            updatesRefreshPending = false
            refreshFeed()
        } else {
            val deleteId = ActivityFeedUpdates.deleteID
            val globalList = globalItems
            val followingList = followingItems
            if (deleteId != null) {
                // Removes the item from both lists because the same activity may sit in each, then
                // republishes so the visible list and the empty flags match.
                followingList.removeAll { it is ActivityItem && it.activityId == deleteId }
                globalList.removeAll { it is ActivityItem && it.activityId == deleteId }
                publishVisibleItems()
            } else if (ActivityFeedUpdates.updateID != null) {
                // No republish in this branch: matching items are edited in place and
                // notifyPropertyChanged tells their bindings to redraw.
                for (g in followingList) {
                    if (g is ActivityItem && g.activityId == ActivityFeedUpdates.updateID) {
                        g.likeCount = ActivityFeedUpdates.likeCount
                        g.commentCount = ActivityFeedUpdates.commentCount
                        g.isLiked = ActivityFeedUpdates.youLiked
                        g.notifyPropertyChanged(54)
                        g.notifyPropertyChanged(26)
                        g.notifyPropertyChanged(118)
                    }
                }
                for (g in globalList) {
                    if (g is ActivityItem && g.activityId == ActivityFeedUpdates.updateID) {
                        g.likeCount = ActivityFeedUpdates.likeCount
                        g.commentCount = ActivityFeedUpdates.commentCount
                        g.isLiked = ActivityFeedUpdates.youLiked
                        g.notifyPropertyChanged(54)
                        g.notifyPropertyChanged(26)
                        g.notifyPropertyChanged(118)
                    }
                }
            }
        }
        // Runs on every path, so each set of pending updates is applied at most once.
        ActivityFeedUpdates.clear()
    }

    fun refreshFeed() {
        // A null showFollowingFeed counts as false and loads the global feed.
        if (showFollowingFeed.value == true) loadFollowingFeed() else loadGlobalFeed()
    }

    fun loadFollowingFeed() {
        feedJob?.cancel()
        feedJob = viewModelScope.launch { loadFollowingFeedCoroutine(this@ActivityFeedViewModel) }
    }

    fun loadGlobalFeed() {
        // Uses updateJob rather than feedJob, so a following load that is already running is not
        // cancelled.
        updateJob?.cancel()
        updateJob = viewModelScope.launch { LoadGlobalFeedCoroutine(this@ActivityFeedViewModel)() }
    }

    fun reportUser(reason: Int, username: String) {
        viewModelScope.launch { ReportUserCoroutine(this@ActivityFeedViewModel, username, reason).run() }
    }

    /**
     * Empties the results, cancels both the running search and the refresh timer task, calls
     * setSuccess on feedLoadState and hides both empty views.
     */
    fun clearSearch() {
        searchResults.value = ArrayList()
        searchJob?.cancel()
        refreshTask?.cancel()
        emptySearchAllowed = false
        feedLoadState.setSuccess()
        showFeedEmpty.value = false
        showSearchEmpty.value = false
    }

    fun searchFeed() {
        // An empty or whitespace-only query starts no search. Otherwise the previous search is
        // cancelled so only the latest query's job runs.
        if (searchQuery.isNotBlank()) {
            emptySearchAllowed = false
            searchJob?.cancel()
            searchJob = viewModelScope.launch { searchProfilesJob() }
        } else {
            feedLoadState.setSuccess()
        }
    }

    fun toggleLike(activityID: String) {
        // idx is -1 when no visible item has this id or visibleItems is null, and then nothing
        // happens.
        val idx = visibleItems.value?.indexOfFirst { it is ActivityItem && it.activityId == activityID } ?: -1
        if (idx != -1) {
            val activity = visibleItems.value!![idx] as ActivityItem
            // Cancelling the previous like job keeps only the request for the latest tap running.
            likeJob?.cancel()
            if (activity.isLiked) {
                activity.isLiked = false
                // The optimistic count is clamped at zero: a liked item showing 0 likes stays at 0
                // instead of going to -1.
                val n = activity.likeCount - 1
                activity.likeCount = if (n >= 0) n else 0
                activity.notifyPropertyChanged(118)
                activity.notifyPropertyChanged(54)
                // UnlikeActivityTask itself is passed as the coroutine block.
                likeJob = viewModelScope.launch(block = UnlikeActivityTask(this@ActivityFeedViewModel, activity))
            } else {
                // The analytics event is tracked only when liking, not when unliking.
                val props = EmptyMapFactory.createEmptyMap(Analytics)
                props["type"] = Analytics.getSourceName(activity.activityType)
                Analytics.track("send support", props)
                activity.isLiked = true
                activity.likeCount = activity.likeCount + 1
                activity.notifyPropertyChanged(118)
                activity.notifyPropertyChanged(54)
                likeJob = viewModelScope.launch { LikeToggleCoroutine(this@ActivityFeedViewModel, activity).run() }
            }
        }
    }

    fun setActivityVisibility(activityID: String, type: Int, isPrivate: Boolean) {
        // Only the analytics event name differs between the branches; the privacy update coroutine
        // is launched either way.
        if (isPrivate) {
            val props = EmptyMapFactory.createEmptyMap(Analytics)
            props["type"] = Analytics.getSourceName(type)
            Analytics.track("make activity private", props)
        } else {
            val props = EmptyMapFactory.createEmptyMap(Analytics)
            props["type"] = Analytics.getSourceName(type)
            Analytics.track("make activity public", props)
        }
        viewModelScope.launch { ActivityPrivacyUpdater(this@ActivityFeedViewModel, activityID, isPrivate).update() }
    }

    fun publishVisibleItems() {
        val following = followingItems
        val global = globalItems
        val showingFollowing = showFollowingFeed.value == true
        // Assigns the list reference itself, so later edits to the backing list show through
        // without a new copy.
        visibleItems.value = if (showingFollowing) following else global
        // Each of the four flags needs the feed not to be loading and the shown list to be empty.
        // They split on showFollowingFeed and the matching filter flag, so at most one is true.
        // For example, following shown with followingItems empty and showFollowingEmptyFilter true
        // sets only showFollowingEmptyState. A null showFollowingFeed shows the global list but
        // leaves all four false.
        showNoFollowingEmpty.value = feedLoadState.value !is NetworkResult.Loading &&
                following.isEmpty() && !showFollowingEmptyFilter && showFollowingFeed.value == true
        showNoFriendsEmpty.value = feedLoadState.value !is NetworkResult.Loading &&
                global.isEmpty() && !showFriendsEmptyFilter && showFollowingFeed.value == false
        showFollowingEmptyState.value = feedLoadState.value !is NetworkResult.Loading &&
                following.isEmpty() && showFollowingEmptyFilter && showFollowingFeed.value == true
        showFriendsEmptyState.value = feedLoadState.value !is NetworkResult.Loading &&
                global.isEmpty() && showFriendsEmptyFilter && showFollowingFeed.value == false
    }
}
