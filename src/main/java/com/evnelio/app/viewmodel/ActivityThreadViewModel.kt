/*
 * Holds the state of one activity thread screen. On creation it reads the activity id from the
 * saved state, fills the current user's avatar fields and comment hint, and starts loading the
 * thread. Each action (comment, delete, report, like, unlike, delete session, unfollow, block,
 * privacy change) launches a helper coroutine in viewModelScope and passes this view model, so the
 * helper can write the LiveData fields and events declared here. Only the thread load and the like
 * toggle keep their Job, so a newer request of that kind cancels the older one. Answers from
 * confirmation dialogs come back through onTagDeleted.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.ActivityCommentResult
import com.evnelio.app.model.ActivityThreadResult
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ActivityThreadViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: EvnelioRepository
) : ViewModel(), TagDialogListener {

    // Request state of loading the thread.
    val mutableSessionStatus = MutableLiveData<NetworkResult<*>?>()
    val sessionStatus: LiveData<NetworkResult<*>?> = mutableSessionStatus
    // Request state of the actions taken on the thread (comment, like, report, block, ...).
    @JvmField val mutableEditingComment = MutableLiveData<NetworkResult<*>?>()
    val editingComment: LiveData<NetworkResult<*>?> = mutableEditingComment
    /**
     * Starts as an empty list rather than null; readers still guard with ?. because the value can
     * be replaced.
     */
    @JvmField val mutableFeedItems = MutableLiveData<ArrayList<ListItem>>(ArrayList())
    /**
     * Exposes the same MutableLiveData object, not a read-only view, so callers can also write to
     * it.
     */
    val feedItems: MutableLiveData<ArrayList<ListItem>> get() = mutableFeedItems

    val showProfileEvent = SingleLiveEvent<ActivityThreadResult>()
    @JvmField val showReportEvent = SingleLiveEvent<Boolean>()
    val showDeleteEvent = SingleLiveEvent<ActivityCommentResult>()
    val showBlockEvent = SingleLiveEvent<Boolean>()
    @JvmField val showShareEvent = SingleLiveEvent<Boolean>()
    @JvmField val navigateBackEvent = SingleLiveEvent<Boolean>()
    @JvmField val showErrorEvent = SingleLiveEvent<Boolean>()
    @JvmField val showToastEvent = SingleLiveEvent<Boolean>()
    @JvmField val showLoadingEvent = SingleLiveEvent<Boolean>()

    /**
     * Null when the saved state has no value under this key; toggleSupport then finds no matching
     * item.
     */
    @JvmField var activityId: String? = savedStateHandle.get<String>("intent_key_activity_id")
    var commentText: String? = null
    val avatarInitial = MutableLiveData<Int>()
    val avatarId = MutableLiveData<Int>()
    val avatarColor = MutableLiveData<String>()
    // Whether the comment field holds text; enables the send button.
    @JvmField val globalItemsLive = MutableLiveData<Boolean>()
    val commentHint = MutableLiveData<String>()
    val statusText = MutableLiveData<String>()

    /**
     * Kept so refreshSession can cancel a load that is still running before it starts a new one.
     */
    private var sessionJob: Job? = null
    /**
     * Kept so a quick second tap on support cancels the request from the first tap and the last
     * tap wins.
     */
    private var supportJob: Job? = null
    var replyTarget: String? = null
    var selectedUsername: String? = null

    init {
        val avatar = Avatar.findCurrentUserAvatar(UserInfo.avatarID)
        avatarInitial.value = avatar.avatarRes
        avatarId.value = avatar.ringRes
        // The user's stored colour takes priority; the avatar's own colour is only the fallback.
        avatarColor.value = UserInfo.avatarColor ?: avatar.color
        commentHint.value = "add a comment"
        // Loading starts as soon as the view model exists, so the screen does not need to ask for
        // it.
        refreshSession()
    }

    /**
     * This job is not stored, so a refresh or a later delete does not cancel it; only clearing the
     * view model does.
     */
    fun deleteComment(commentID: String) {
        viewModelScope.launch {
            DeleteCommentCoroutine(this@ActivityThreadViewModel, commentID).run()
        }
    }

    /**
     * No confirmation type acts on save here.
     */
    override fun onTagSaved(confirmID: ConfirmationType) {
    }

    override fun onTagDeleted(confirmID: ConfirmationType) {
        // Only these three confirmation types start work; the else branch ignores every other
        // type.
        when (confirmID) {
            ConfirmationType.DeleteSession -> {
                viewModelScope.launch {
                    DeleteActivityCoroutine(this@ActivityThreadViewModel).run()
                }
            }
            ConfirmationType.UnfollowUser -> {
                viewModelScope.launch {
                    UnfollowUserCoroutine2(this@ActivityThreadViewModel).run()
                }
            }
            ConfirmationType.BlockUser -> {
                // Tracked before the request is launched, so the event is recorded whether or not
                // the block succeeds.
                Analytics.trackBlockUser("activity thread")
                viewModelScope.launch {
                    BlockUserContinuation(this@ActivityThreadViewModel)()
                }
            }
            else -> {}
        }
    }

    fun refreshSession() {
        // Cancelling first means that when refresh is called twice, only the second load goes on
        // to update the state.
        sessionJob?.cancel()
        // The helper object is the launch block itself, so it must have the type suspend
        // CoroutineScope.() -> Unit.
        sessionJob = viewModelScope.launch(block = DownloadActivityThreadCoroutine(this))
    }

    fun postComment(comment: String) {
        viewModelScope.launch {
            PostCommentCoroutine(this@ActivityThreadViewModel, comment).run()
        }
    }

    fun reportUser(reasonIndex: Int, username: String, details: String?) {
        viewModelScope.launch {
            // Null details are sent as an empty string.
            ReportUserContinuation(this@ActivityThreadViewModel, username, reasonIndex, details ?: "").execute()
        }
    }

    // Flips the support state of the thread's own activity locally, then syncs it
    fun toggleSupport() {
        // Only the item for this thread's own activity is toggled; if it is not in the list,
        // nothing happens.
        val item = mutableFeedItems.value?.firstOrNull { it is ActivityItem && it.activityId == activityId }
        val activityItem = item as? ActivityItem
        if (activityItem != null) {
            supportJob?.cancel()
            supportJob = if (activityItem.isLiked) {
                activityItem.isLiked = false
                // Keeps the count from going below zero: a count of 0 drops to -1 and is set back
                // to 0.
                if (--activityItem.likeCount < 0) {
                    activityItem.likeCount = 0
                }
                // The bound views are notified before the request is launched, so the new state
                // shows at once.
                activityItem.notifyPropertyChanged(118)
                activityItem.notifyPropertyChanged(54)
                viewModelScope.launch {
                    UnlikeActivityCoroutine(this@ActivityThreadViewModel, activityItem).run()
                }
            } else {
                // Analytics is recorded only when support is sent, not when it is taken back.
                val map = EmptyMapFactory.createEmptyMap(Analytics)
                map["type"] = Analytics.getSourceName(activityItem.activityType)
                Analytics.track("send support", map)
                activityItem.isLiked = true
                activityItem.likeCount++
                activityItem.notifyPropertyChanged(118)
                activityItem.notifyPropertyChanged(54)
                viewModelScope.launch {
                    LikeActivityCoroutine(this@ActivityThreadViewModel, activityItem).run()
                }
            }
        }
    }

    fun updateActivity(activityID: String, enabled: Boolean) {
        // Not stored in a Job, so repeated calls run side by side.
        viewModelScope.launch {
            updateActivityPrivacyJob(activityID, enabled)
        }
    }

    override fun onCleared() {
        super.onCleared()
        sessionJob?.cancel()
    }
}
