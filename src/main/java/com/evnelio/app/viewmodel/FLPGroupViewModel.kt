/*
 * Holds the state of one group page. loadGroup runs a single cancellable GroupDetailsLoader job
 * for the current group ID. Confirmations from the shared tag dialog are sorted by
 * ConfirmationType into join, leave, delete and leaderboard coroutines, each given this view
 * model. The screen observes the many LiveData and SingleLiveEvent fields. groupDetails and
 * groupTitle carry NetworkResult request state. updateTitleResource and updateGoalText derive the
 * title resource and goal text from confirmButtonVisibility and dailyTargetHours when called, and
 * onCleared cancels the group job.
 */
package com.evnelio.app.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.R
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.FullCommunityGroupResult
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FLPGroupViewModel(val repository: EvnelioRepository): ViewModel(), TagDialogListener {

    val groupResult = SingleLiveEvent<Any>()
    val createGroupEvent = SingleLiveEvent<Any>()
    val memberEvent = SingleLiveEvent<Any>()
    val groupReloadEvent = SingleLiveEvent<Any>()
    /**
     * This returns the same SingleLiveEvent object as groupReloadEvent, so a value sent on either
     * reaches observers of both.
     */
    val groupScrollEvent: SingleLiveEvent<Any>
        get() = groupReloadEvent

    private val _leaveEvent: MutableLiveData<Any?> = MutableLiveData()
    val leaveEvent: LiveData<Any?>
        get() = _leaveEvent
    private val _joinClick: MutableLiveData<Any?> = MutableLiveData()
    val joinClick: LiveData<Any?>
        get() = _joinClick
    val editClick: MutableLiveData<Any?> = MutableLiveData()
    val deleteClick: MutableLiveData<Any?> = MutableLiveData()
    val leaveClick: MutableLiveData<Any?> = MutableLiveData()
    val publicClick: MutableLiveData<Any?> = MutableLiveData()
    val inviteClick: MutableLiveData<Any?> = MutableLiveData()
    val removeClick: MutableLiveData<Any?> = MutableLiveData()
    val groupGoalText: MutableLiveData<String> = MutableLiveData()
    val groupMinPerDay: MutableLiveData<Int> = MutableLiveData()
    val shareClick: MutableLiveData<Any?> = MutableLiveData()
    val titleResId: MutableLiveData<Int> = MutableLiveData()

    val enableBack: MutableLiveData<Any?> = MutableLiveData()
    val enableClose: MutableLiveData<Any?> = MutableLiveData()
    val enableEdit: MutableLiveData<Any?> = MutableLiveData()
    val enableDelete: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Holds the only active group load; loadGroup cancels it before starting another.
     */
    private var groupJob: Job? = null
    private var alreadyLoadedLeaderboard = false
    var roomIsStopwatch = false

    private val enableBackEvent = SingleLiveEvent<Any>()
    private val enableCloseEvent = SingleLiveEvent<Any>()
    private val enableEditEvent = SingleLiveEvent<Any>()
    private val enableDeleteEvent = SingleLiveEvent<Any>()
    private val enableOptOutEvent = SingleLiveEvent<Any>()
    private val enableInviteEvent = SingleLiveEvent<Any>()
    private val enableJoinEvent = SingleLiveEvent<Any>()
    private val enableLeaveEvent = SingleLiveEvent<Any>()
    // Request state of the join, leave, delete and leaderboard actions.
    val groupDetails = MutableLiveData<NetworkResult<*>?>()
    val groupDetailsView: LiveData<NetworkResult<*>?> get() = groupDetails
    // Request state of loading the group; the loaded group is kept in group.
    val groupTitle = MutableLiveData<NetworkResult<*>?>()
    val groupTitleView: LiveData<NetworkResult<*>?> get() = groupTitle
    var group: FullCommunityGroupResult? = null
    var isJoinPending = false
    var isAdmin = false
    var groupDescriptionTag: String? = null
    var pendingCount = 0
    val showJoinSuccess = MutableLiveData<NetworkResult<*>?>()
    val confirmButtonVisibility = MutableLiveData<Boolean>()
    val isJoined = MutableLiveData<Boolean>()
    val groupDescription = MutableLiveData<String>()
    val goalText = MutableLiveData<String>()
    val memberCountText = MutableLiveData<String>()
    val pendingVisibility = MutableLiveData<Boolean>()
    val descriptionVisibility = MutableLiveData<String>()
    val showDeleteButton = MutableLiveData<CharSequence>()
    val showJoinButton = MutableLiveData<Int>()
    val memberList = MutableLiveData<String>()
    // Visibility of the member type label.
    val showLeaderboardPrompt = MutableLiveData<Int>()
    val showSnackbar = MutableLiveData<Boolean>()
    val navigateBack = MutableLiveData<Boolean>()
    val navigateToGroups = MutableLiveData<Boolean>()
    val showDeleteSuccess = MutableLiveData<Any?>()
    val showEditGroup = MutableLiveData<Boolean>()
    val showInviteDialog = MutableLiveData<Boolean>()
    // Result of the join request.
    val showLeaveSuccess = MutableLiveData<NetworkResult<*>?>()
    val showShareSheet = MutableLiveData<Boolean>()
    // Opens the group edit screen.
    val navigateToEdit = MutableLiveData<Boolean>()
    // Group link to open in a browser.
    val openLinkEvent = SingleLiveEvent<String>()
    var groupId: String? = null
    /** Link shown on the group page; opened through openLinkEvent. */
    var groupLink: String? = null
    private var publicMembers = 0
    var roomGoal = 0
    private var topDailyMinutes: String? = null
    private var creatorName: String? = null
    var dailyTargetHours = 0

    init {
        titleResId.value = R.string.evnelio_groups
    }

    /**
     * The ID is stored before the job starts, so dialog confirmations act on the group most
     * recently requested even if its load has not finished.
     */
    fun loadGroup(groupID: String?) {
        groupId = groupID
        groupJob?.cancel()
        groupJob = viewModelScope.launch {
            // With a null ID the coroutine returns at once. groupId becomes null and the earlier
            // job is still cancelled, so no load runs and later confirmations are ignored.
            GroupDetailsLoader(this@FLPGroupViewModel, groupID ?: return@launch).load()
        }
    }

    override fun onTagDeleted(confirmID : ConfirmationType) {
        // Confirmations do nothing until a group ID is set. Each recognised type gets its own
        // coroutine in viewModelScope, and any other type is ignored.
        groupId?.apply {
            when (confirmID) {
                ConfirmationType.JoinGroup -> {
                    viewModelScope.launch {
                        runJoinGroup()
                    }
                }
                ConfirmationType.LeaveGroup -> {
                    viewModelScope.launch {
                        LeaveGroupCoroutine(this@FLPGroupViewModel).run()
                    }
                }
                ConfirmationType.DeleteGroup -> {
                    viewModelScope.launch {
                        DeleteGroupCoroutine(this@FLPGroupViewModel)()
                    }
                }
                ConfirmationType.JoinLeaderboard -> {
                    viewModelScope.launch {
                        JoinLeaderboardContinuation(this@FLPGroupViewModel)()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onTagSaved(confirmID : ConfirmationType) {
        // The dialog's other button, for JoinLeaderboard, only records an analytics event; it has
        // no effect for other types.
        if (confirmID == ConfirmationType.JoinLeaderboard) {
            Analytics.track("cancel join leaderboard", null)
        }
    }

    fun refreshSubscription() {
        // A successful customer-info lookup is handed to a ProcessCustomerInfoLambda built with
        // this view model.
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = ProcessCustomerInfoLambda(this))
    }

    fun updateTitleResource() {
        // A null visibility value counts as false, so the default groups title is used.
        titleResId.value = if (confirmButtonVisibility.value == true) R.string.your_own_group else R.string.evnelio_groups
    }

    fun updateGoalText() {
        // The goal line is hidden and the text left unchanged when dailyTargetHours is 0 or less.
        groupMinPerDay.value = if (dailyTargetHours > 0) View.VISIBLE else View.GONE
        if (dailyTargetHours > 0) {
            var minPerDay = ""
            // Above 7, a weekly figure of dailyTargetHours * 7 comes first: 10 gives the formatted
            // 70 plus "/week or ", then the formatted 10 plus "/day". A value of 5 gives only the
            // "/day" part.
            if (dailyTargetHours > 7) {
                minPerDay += "${AppUtils.formatDurationWithDefaults(dailyTargetHours * 7, true)}/week or "
            }
            minPerDay += "${AppUtils.formatDurationWithDefaults(dailyTargetHours, true)}/day"
            groupGoalText.value = minPerDay
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The group load is cancelled so it does not outlive the view model.
        groupJob?.cancel()
    }

}
