/*
 * Loads and shows the blocked users and unblocks one after the tag dialog confirms it. Loading
 * starts as soon as the view model is constructed. The download and unblock steps run in
 * viewModelScope and receive this view model to update its state. updateEmptyStates then derives
 * the two empty-screen flags from usersResult, blockedUsers and hasMore.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import kotlinx.coroutines.launch

class FLPBlockedUsersViewModel(
    val repository: EvnelioRepository
) : ViewModel(), TagDialogListener {
    @JvmField val usersResult = MutableLiveData<NetworkResult<Any?>>()
    val usersResultView: LiveData<NetworkResult<Any?>> get() = usersResult
    @JvmField val actionResult = MutableLiveData<NetworkResult<Any?>>()
    val actionResultView: LiveData<NetworkResult<Any?>> get() = actionResult

    @JvmField val blockedUsers = MutableLiveData<List<Any?>?>(ArrayList())
    val showEmptyState = MutableLiveData<Boolean?>()
    val showNoResultsState = MutableLiveData<Boolean?>()

    val messageEvent = SingleLiveEvent<Pair<String, String>>()
    @JvmField val dialogEvent = SingleLiveEvent<Boolean>()

    var pendingQuery: String? = null
    @JvmField var hasMore: Boolean = false

    init {
        loadBlockedUsers()
    }

    override fun onTagSaved(confirmID: ConfirmationType) {
    }

    /**
     * Only an UnblockUser confirmation starts the unblock, and any other confirmation type is
     * ignored.
     */
    override fun onTagDeleted(confirmID: ConfirmationType) {
        if (confirmID != ConfirmationType.UnblockUser) {
            return
        }
        viewModelScope.launch { UnblockUserCoroutine(this@FLPBlockedUsersViewModel).run() }
    }

    fun loadBlockedUsers() {
        viewModelScope.launch { DownloadBlockedUsersContinuation(this@FLPBlockedUsersViewModel)() }
    }

    /**
     * The two flags are never true together, and both are false while loading or when users exist.
     * For example, not loading with an empty list and hasMore true shows the no-results state,
     * while hasMore false shows the empty state. A null list counts as empty.
     */
    fun updateEmptyStates() {
        val isLoading = usersResult.value is NetworkResult.Loading<*>
        val users = blockedUsers.value
        val hasUsers = users != null && !users.isEmpty()
        showEmptyState.value = (!isLoading) && !hasUsers && !hasMore
        showNoResultsState.value = (!isLoading) && !hasUsers && hasMore
    }
}
