package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Screen state for one activity thread. The id comes from saved state under
 * "intent_key_activity_id", so it is restored with the handle; if the key is absent it stays null
 * and every repository call gets null.
 */
class ActivityThreadViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: EvnelioRepository
) : ViewModel(), TagDialogListener {

    private val mutableSessionStatus = MutableLiveData<ActivityItem?>()
    val sessionStatus: LiveData<ActivityItem?> = mutableSessionStatus
    private val mutableEditingComment = MutableLiveData<CommentItem?>()
    val editingComment: LiveData<CommentItem?> = mutableEditingComment
    private val mutableFeedItems = MutableLiveData<ArrayList<Item>>(ArrayList())

    val showProfileEvent = SingleLiveEvent<String>()
    val showReportEvent = SingleLiveEvent<Pair<String, String>>()
    val showDeleteEvent = SingleLiveEvent<String>()
    val showBlockEvent = SingleLiveEvent<Pair<String, String>>()
    val showShareEvent = SingleLiveEvent<Pair<String, String>>()
    val navigateBackEvent = SingleLiveEvent<Unit>()
    val showErrorEvent = SingleLiveEvent<String>()
    val showToastEvent = SingleLiveEvent<String>()
    val showLoadingEvent = SingleLiveEvent<Boolean>()

    var activityId: String? = savedStateHandle.get<String>("intent_key_activity_id")
    var commentText: String? = null
    val avatarInitial = MutableLiveData<Int>()
    val avatarId = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()
    val commentHint = MutableLiveData<String>()
    val statusText = MutableLiveData<String>()

    private var sessionJob: Job? = null
    private var supportJob: Job? = null
    var replyTarget: String? = null
    var selectedUsername: String? = null

    init {
        val avatar = Avatar.findCurrentUserAvatar(UserInfo.avatarID)
        avatarInitial.value = avatar.avatarRes
        avatarId.value = avatar.ringRes
        errorMessage.value = UserInfo.avatarColor ?: avatar.color
        commentHint.value = "add a comment"
        // Loads the session as soon as the view model is created.
        refreshSession()
    }

    fun deleteComment(commentID: String) {
        viewModelScope.launch {
            repository.deleteComment(commentID)
        }
    }

    /**
     * Only these three confirmation types do anything; the rest are ignored.
     */
    override fun onConfirm(confirmID: ConfirmationType) {
        when (confirmID) {
            ConfirmationType.DeleteSession -> {
                viewModelScope.launch {
                    repository.deleteActivity(activityId)
                }
            }
            // Acts on selectedUsername, which must be set before the dialog is confirmed.
            ConfirmationType.UnfollowUser -> {
                viewModelScope.launch {
                    repository.unfollowUser(selectedUsername)
                }
            }
            ConfirmationType.BlockUser -> {
                Analytics.trackBlockUser("activity thread")
                viewModelScope.launch {
                    repository.blockUser(selectedUsername)
                }
            }
            else -> {}
        }
    }

    fun refreshSession() {
        // Cancels any earlier load so a slower, older response cannot overwrite a newer one in
        // sessionStatus.
        sessionJob?.cancel()
        sessionJob = viewModelScope.launch {
            mutableSessionStatus.value = repository.getActivity(activityId)
        }
    }

    fun postComment(comment: String) {
        viewModelScope.launch {
            repository.postComment(activityId, comment)
        }
    }

    fun reportUser(reasonIndex: Int, username: String, details: String?) {
        viewModelScope.launch {
            repository.reportUser(username, reasonIndex, details)
        }
    }

    // Flips the support state of the thread's own activity locally, then syncs it
    fun toggleSupport() {
        // Only the item whose id equals activityId is toggled; an empty list or no match leaves
        // everything unchanged.
        val item = mutableFeedItems.value?.firstOrNull { it is ActivityItem && it.id == activityId }
        val activityItem = item as? ActivityItem
        if (activityItem != null) {
            // A request from an earlier tap that is still pending is cancelled before the new one
            // starts.
            supportJob?.cancel()
            supportJob = if (activityItem.isSupported) {
                activityItem.isSupported = false
                // Keeps the count from going negative, e.g. a supported item showing 0 would drop
                // to -1 and is reset to 0.
                if (--activityItem.supportCount < 0) {
                    activityItem.supportCount = 0
                }
                // Both bound properties are notified so the view updates before the server
                // replies.
                activityItem.notifyPropertyChanged(118)
                activityItem.notifyPropertyChanged(54)
                viewModelScope.launch {
                    repository.removeSupport(activityItem.id)
                }
            } else {
                // The analytics event is sent only when support is given, not when it is removed.
                val map = EmptyMapFactory.create(Analytics)
                map["type"] = Analytics.activityTypeName(activityItem.type)
                Analytics.logEvent("send support", map)
                activityItem.isSupported = true
                activityItem.supportCount++
                activityItem.notifyPropertyChanged(118)
                activityItem.notifyPropertyChanged(54)
                viewModelScope.launch {
                    repository.sendSupport(activityItem.id)
                }
            }
        }
    }

    fun updateActivity(activityID: String, enabled: Boolean) {
        viewModelScope.launch {
            repository.updateActivity(activityID, enabled)
        }
    }

    override fun onCleared() {
        super.onCleared()
        sessionJob?.cancel()
    }
}
