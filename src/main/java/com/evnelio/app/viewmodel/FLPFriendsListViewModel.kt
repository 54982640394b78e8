/*
 * Backs the followers and following screen: it keeps one ListItem array per list and publishes the
 * selected tab's rows, together with empty and occupied flags, for the views. Each list loads in
 * its own cancellable job, so a reload replaces any job still running for that list. mapToUiModels
 * turns FollowListUserResult entries into ActivityFeedState rows with click and menu handlers, and
 * dialog confirmations go back to their ConfirmationType along with this view model.
 * applyProfileEdits patches both lists from the shared ProfileEdits object. displayFollowersList
 * and the four flags change only when updateListState runs.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.FollowListUserResult
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.ProfileEdits
import com.evnelio.app.util.Avatar
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FLPFriendsListViewModel(val repository: EvnelioRepository): ViewModel(), TagDialogListener {
    private val _friendsList : MutableLiveData<Any?> = MutableLiveData()
    val friendsList : LiveData<Any?>
        get() = _friendsList

    private val _followerList : MutableLiveData<Any?> = MutableLiveData()
    val followerList : LiveData<Any?>
        get() = _followerList

    var loadingFollowers = false
    private var loadingFriends = false
    private var friendsJob : Job? = null
    private var followersJob : Job? = null
    var overrideUserId : String? = null
    var overrideAllow : String? = null
    var overrideFirstName : String? = null
    var overrideLastName : String? = null

    /**
     * updateListState assigns the selected list itself, not a copy, so in-place edits to
     * followersItems or followingItems appear here once updateListState sets it again.
     */
    val displayFollowersList : MutableLiveData<ArrayList<ListItem>> = MutableLiveData(arrayListOf())
    @JvmField val followingItems : MutableLiveData<ArrayList<ListItem>> = MutableLiveData(arrayListOf())
    @JvmField val followersItems : MutableLiveData<ArrayList<ListItem>> = MutableLiveData(arrayListOf())

    // Request state of the list downloads (spinner) and of the follow actions (overlay).
    @JvmField val followersResult = MutableLiveData<NetworkResult<*>?>()
    val followersResultView : LiveData<NetworkResult<*>?> get() = followersResult
    @JvmField val followingResult = MutableLiveData<NetworkResult<*>?>()
    val followingResultView : LiveData<NetworkResult<*>?> get() = followingResult

    // Values stored by the manage-follow menu for the confirmation that follows: the username to
    // block, the follow to end, the follower to remove and the username to follow back.
    var searchQuery : String? = null
    var followersCursor : String? = null
    var followingCursor : String? = null
    var listQuery : String? = null

    val occupiedFollowing : MutableLiveData<Boolean> = MutableLiveData()
    val occupiedFollowers : MutableLiveData<Boolean> = MutableLiveData()
    val emptyFollowing : MutableLiveData<Boolean> = MutableLiveData()
    val emptyFollowers : MutableLiveData<Boolean> = MutableLiveData()
    // True when the last download of that list failed.
    @JvmField val followingFlag : MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val followsYouFlag : MutableLiveData<Boolean> = MutableLiveData()

    val showFollowersTab : MutableLiveData<Boolean> = MutableLiveData(true)

    val getFriendsEvent = SingleLiveEvent<Any>()
    val loadFriendsEvent = SingleLiveEvent<Any>()
    val followEvent = SingleLiveEvent<Any>()
    // Manage-follow menu for a follower row (showError) or a following row (showToast).
    val showError = SingleLiveEvent<FriendsMenuData>()
    val showToast = SingleLiveEvent<FriendsMenuData>()
    // Username whose profile to open.
    val openProfileEvent = SingleLiveEvent<String>()

    init {
        showFollowersTab.value = true
        // loadingFriends is still false while the constructor runs, so both loads always start
        // here.
        if (!loadingFriends) {
            loadingFriends = true
            loadFriends()
            reloadFollowers()
        } else {
            updateListState()
        }
    }

    /**
     * The dialog's save action needs no work on this screen.
     */
    override fun onTagSaved(confirmID: ConfirmationType) {
    }

    /**
     * The coroutine lets confirmFriendChoice suspend, and viewModelScope cancels it when the view
     * model is cleared.
     */
    override fun onTagDeleted(confirmID : ConfirmationType) {
        viewModelScope.launch {
            confirmID.confirmFriendChoice(this@FLPFriendsListViewModel)
        }
    }

    fun loadFriends() {
        // The running following job is cancelled before a new one starts, so at most one is
        // active; reloadFollowers does the same for the followers job.
        friendsJob?.cancel()
        friendsJob = viewModelScope.launch {
            downloadFollowingJob()
        }
    }

    fun reloadFollowers() {
        followersJob?.cancel()
        followersJob = viewModelScope.launch {
            downloadFollowersJob()
        }
    }

    suspend fun blockUser() {
        BlockUserCoroutine2(this)()
    }

    /** Shows the followers tab (true) or the following tab and the matching list. */
    fun showTab(followers: Boolean) {
        FriendsListUpdater(this)(followers)
        updateListState()
    }

    fun mapToUiModels(users: ArrayList<FollowListUserResult>, followsYou: Boolean): ArrayList<ListItem> {
        val result = arrayListOf<ListItem>()
        for (followUser in users) {
            // First and last names are joined with no separator, and a null or blank last name is
            // dropped: first "X" with last "Y" gives "XY", and first "X" with a blank last name
            // gives "X".
            val realName = "${followUser.firstName}${if (!followUser.lastName.isNullOrBlank()) {followUser.lastName}else{""}}"
            val photo = Avatar.findCurrentUserAvatar(followUser.avatar)
            // A profile username, when present, replaces the built name. selected is true exactly
            // when the user has a reverse relationship ID, and isPremium and the label both come
            // from the followsYou argument.
            val item = ActivityFeedState(
                username = followUser.username,
                relationshipID = followUser.relationshipId,
                reverseRelationshipId = followUser.reverseRelationshipId,
                isPremium = followsYou,
                displayName = followUser.profileUsername ?: realName,
                colorId = photo.avatarRes,
                iconId = photo.ringRes,
                avatarUrl = followUser.avatarColor ?: photo.color,
                connectionString = if (followsYou) "follows you" else "following",
                selected = followUser.reverseRelationshipId != null)
            val menuHandler = ListItemCommunitySearchBinding(this)
            item.onClick = FriendsProfileOpener(this)
            // The lambda captures the row it belongs to, so the menu handler always receives that
            // row.
            item.handler = { menuHandler(item) }
            result.add(item)
        }
        return result
    }

    /**
     * A null tab value counts as the following tab. Whether a load is in progress is read from
     * followersResult for both tabs.
     */
    fun updateListState() {
        val showFollowers = showFollowersTab.value ?: false
        val friends = if (showFollowers) followersItems.value else followingItems.value
        displayFollowersList.value = friends

        // The flag checks compare with == false and == true, so while followsYouFlag or
        // followingFlag is still null, neither the empty nor the occupied state shows. Example: on
        // the followers tab, not loading, with no rows and followsYouFlag false, only
        // emptyFollowers becomes true.
        emptyFollowers.value = followersResult.value !is NetworkResult.Loading &&
                (followersItems.value.isNullOrEmpty()) && followsYouFlag.value == false && showFollowersTab.value == true
        emptyFollowing.value = followersResult.value !is NetworkResult.Loading &&
                (followingItems.value.isNullOrEmpty()) && followingFlag.value == false && showFollowersTab.value == false

        occupiedFollowers.value = !(followersResult.value is NetworkResult.Loading) &&
                (followersItems.value.isNullOrEmpty()) && followsYouFlag.value == true && showFollowersTab.value == true
        occupiedFollowing.value = !(followersResult.value is NetworkResult.Loading) &&
                (followingItems.value.isNullOrEmpty()) && followingFlag.value == true && showFollowersTab.value == false
    }

    fun applyProfileEdits() {
        // Each pass records the index of the last matching row and removes it only after the loop,
        // because removing during withIndex iteration would shift the indices still being visited;
        // at most one row is removed per list.
        var removeIndex = -1
        if (ProfileEdits.removedFollower != null || ProfileEdits.nowFollowing != null) {
            // With a null list the loop runs over a new empty list, so nothing changes.
            val friendList = followersItems.value ?: arrayListOf()
            for ((index, item) in friendList.withIndex()) {
                if (item is ActivityFeedState) {
                    if (ProfileEdits.removedFollower != null && item.username == ProfileEdits.removedFollower) {
                        removeIndex = index
                    }
                    ProfileEdits.nowFollowing?.apply {
                        if (item.username == ProfileEdits.nowFollowing) {
                            item.selected = true
                            // The row is updated in place, and notifyPropertyChanged(27) tells its
                            // binding to refresh.
                            item.notifyPropertyChanged(27)
                        }
                    }
                }
            }
            if (removeIndex >= 0) {
                followersItems.value?.removeAt(removeIndex)
            }
        }
        removeIndex = -1
        // The following list loses the row of the user now unfollowed, and the removed follower's
        // row there has selected cleared.
        if (ProfileEdits.removedFollower != null || ProfileEdits.noLongerFollowing != null) {
            val followerList = followingItems.value ?: arrayListOf()
            for ((index, item) in followerList.withIndex()) {
                if (item is ActivityFeedState) {
                    if (ProfileEdits.noLongerFollowing != null && item.username == ProfileEdits.noLongerFollowing) {
                        removeIndex = index
                    }
                    if (ProfileEdits.removedFollower != null) {
                        ProfileEdits.removedFollower?.apply {
                            if (item.username == ProfileEdits.removedFollower) {
                                item.selected = false // no longer follows you
                                item.notifyPropertyChanged(27)
                            }
                        }
                    }
                }
            }
            if (removeIndex >= 0) {
                followingItems.value?.removeAt(removeIndex)
            }
        }
        // Clearing the pending edits keeps a later call from applying them a second time.
        // updateListState then sets displayFollowersList again, so its observers see the in-place
        // removals.
        ProfileEdits.clearFollowChanges()
        updateListState()
    }

    override fun onCleared() {
        super.onCleared()
        // Both load jobs are cancelled so neither keeps running after the view model is gone.
        friendsJob?.cancel()
        followersJob?.cancel()
    }
}
