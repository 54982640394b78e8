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
     * This is the same event object as groupReloadEvent, so anything posted to one reaches
     * observers of both.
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
    val groupGoalText: MutableLiveData<Any?> = MutableLiveData()
    val groupMinPerDay: MutableLiveData<Any?> = MutableLiveData()
    val shareClick: MutableLiveData<Any?> = MutableLiveData()
    val titleResId: MutableLiveData<Any?> = MutableLiveData()

    val enableBack: MutableLiveData<Any?> = MutableLiveData()
    val enableClose: MutableLiveData<Any?> = MutableLiveData()
    val enableEdit: MutableLiveData<Any?> = MutableLiveData()
    val enableDelete: MutableLiveData<Any?> = MutableLiveData()

    private var groupJob: Job? = null
    private var alreadyLoadedLeaderboard = false
    var isMember = false

    private val enableBackEvent = SingleLiveEvent<Any>()
    private val enableCloseEvent = SingleLiveEvent<Any>()
    private val enableEditEvent = SingleLiveEvent<Any>()
    private val enableDeleteEvent = SingleLiveEvent<Any>()
    private val enableOptOutEvent = SingleLiveEvent<Any>()
    private val enableInviteEvent = SingleLiveEvent<Any>()
    private val enableJoinEvent = SingleLiveEvent<Any>()
    private val enableLeaveEvent = SingleLiveEvent<Any>()
    var groupDetails: FullCommunityGroupResult? = null
    var groupId: String? = null
    private var publicMembers = 0
    var memberCount = 0
    private var topDailyMinutes: String? = null
    private var creatorName: String? = null
    private var sharedGroup = false
    private var daysToCompletion = 0

    init {
        titleResId.value = R.string.evnelio_groups
    }

    /**
     * The id is stored before loading, so later confirmations act on this group. The previous load
     * is cancelled, so only the latest request keeps running.
     */
    fun loadGroup(groupID: String?) {
        groupId = groupID
        groupJob?.cancel()
        groupJob = viewModelScope.launch {
            repository.loadGroupDetails(viewModel = this@FLPGroupViewModel, groupID = groupID)
        }
    }

    override fun onTagDeleted(confirmID : ConfirmationType) {
        // Confirmations are ignored until loadGroup has set an id. Types not listed here are also
        // ignored.
        groupId?.apply {
            when (confirmID) {
                ConfirmationType.JoinGroup -> {
                    viewModelScope.launch {
                        repository.joinGroup(viewModel = this@FLPGroupViewModel)
                    }
                }
                ConfirmationType.LeaveGroup -> {
                    viewModelScope.launch {
                        repository.leaveGroup(viewModel = this@FLPGroupViewModel)
                    }
                }
                ConfirmationType.DeleteGroup -> {
                    viewModelScope.launch {
                        repository.deleteGroup(viewModel = this@FLPGroupViewModel)
                    }
                }
                ConfirmationType.JoinLeaderboard -> {
                    viewModelScope.launch {
                        repository.joinLeaderboard(viewModel = this@FLPGroupViewModel)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * For this dialog, onTagSaved is the dismiss path, so for JoinLeaderboard it is tracked as a
     * cancel.
     */
    override fun onTagSaved(confirmID : ConfirmationType) {
        if (confirmID == ConfirmationType.JoinLeaderboard) {
            Analytics.track("cancel join leaderboard", null)
        }
    }

    fun refreshSubscription() {
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = ProcessCustomerInfoLambda(this))
    }

    fun updateTitleResource() {
        titleResId.value = if (sharedGroup) R.string.your_own_group else R.string.evnelio_groups
    }

    fun updateGoalText() {
        // The goal line is hidden and the text left unchanged when daysToCompletion is 0 or less.
        groupMinPerDay.value = if (daysToCompletion > 0) View.VISIBLE else View.GONE
        if (daysToCompletion > 0) {
            var minPerDay = ""
            // Above 7, a weekly figure of seven times the value is placed in front. For example,
            // 10 gives a line built from 70 "/week or " followed by 10 "/day".
            if (daysToCompletion > 7) {
                minPerDay += "${AppUtils.formatDurationWithDefaults(daysToCompletion * 7, true)}/week or "
            }
            minPerDay += "${AppUtils.formatDurationWithDefaults(daysToCompletion, true)}/day"
            groupGoalText.value = minPerDay
        }
    }

    override fun onCleared() {
        super.onCleared()
        groupJob?.cancel()
    }

}
