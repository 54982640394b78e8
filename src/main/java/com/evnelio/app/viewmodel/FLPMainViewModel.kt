package com.evnelio.app.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.PauseParams
import com.evnelio.app.model.RecordUploadParams
import com.evnelio.app.model.SessionParams
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.BranchFlags
import com.evnelio.app.model.storage.UserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import sessionmodel.PauseRecord
import sessionmodel.SessionRecord
import java.util.TimeZone

class FLPMainViewModel(
    val repository: EvnelioRepository,
) : ViewModel() {

    // Request state of the deep-link actions (join group, follow, add friend, promo).
    @JvmField val mutableProfile = MutableLiveData<NetworkResult<*>?>()
    val profile: LiveData<NetworkResult<*>?> = mutableProfile

    // Premium banner text, text colour and start colour (bound to the banner button).
    val mutableSessions = MutableLiveData<String?>()
    val mutableStats = MutableLiveData<String?>()
    val mutableGroups = MutableLiveData<String?>()
    // Opens the timer screen (an unfinished timer on resume).
    val loginEvent = SingleLiveEvent<Boolean>()
    // Shows the "timer in progress" dialog.
    val logoutEvent = SingleLiveEvent<Boolean>()
    // Shows the summary dialog of a session that ended while away.
    val errorEvent = SingleLiveEvent<Boolean>()
    @JvmField val syncDoneEvent = SingleLiveEvent<Boolean>()
    val promoEvent = SingleLiveEvent<Boolean>()
    val groupJoinEvent = SingleLiveEvent<Boolean>()
    @JvmField val navigateEvent = SingleLiveEvent<Pair<String, String>>()
    // Months of premium redeemed from a promo link (0 = one week), or -1 when redeeming failed.
    @JvmField val messageEvent = SingleLiveEvent<Int>()
    @JvmField val timerEvent = SingleLiveEvent<Boolean>()
    @JvmField val tagEvent = SingleLiveEvent<Boolean>()
    val featureMessage = MutableLiveData<String>()
    val featureMessageIfTrial = MutableLiveData<String>()
    val showFeatureUnlocked = MutableLiveData<Boolean>()

    @JvmField var ready: Boolean = false
    // Whether the server's premium banner should be shown, and whether the user dismissed it.
    var bannerEnabled: Boolean = false
    var bannerDismissed: Boolean = false
    // Destination id of the bottom navigation, set on each destination change.
    var currentDestinationId: Int = 0
    var syncing: Boolean = false
    private var refreshJob: Job? = null
    var shortcutJob: Job? = null
    private var groupJob: Job? = null
    private var pendingSyncCount: Int = 0
    // Name of the premium offer in the banner, sent with the "open offer" event.
    var offer: String = "N/A"

    init {
        viewModelScope.launch {
            fetchRevenueCatIdentityContinuation(this, this@FLPMainViewModel)
        }
        ready = true
        viewModelScope.launch {
            FetchUserProfileCoroutine(this@FLPMainViewModel)()
        }
        viewModelScope.launch {
            UpdateAreasOfStudyCoroutine(this@FLPMainViewModel).run()
        }
    }

    /**
     * Sessions and pauses are turned into upload parameters. A call made while an earlier upload
     * is still flagged returns without doing anything.
     */
    suspend fun syncStoredRecords(sessions: List<SessionRecord>, pauses: List<PauseRecord>) {
        if (syncing) {
            return
        }
        val sessionParams = ArrayList<SessionParams>()
        val pauseParams = ArrayList<PauseParams>()
        // Sessions whose owner differs from the login email are left out of the upload.
        for (session in sessions) {
            // Only sessions recorded by the logged-in user are uploaded
            if (session.ownerUsername == UserInfo.loginEmail) {
                sessionParams.add(
                    SessionParams(
                        session.startTime,
                        session.endTime,
                        session.isFocusLock,
                        session.goal,
                        session.tag,
                        session.timeSpent,
                        session.breakTimeSpent,
                        session.multitaskTimeSpent,
                        session.liveCount,
                        session.isPomodoro,
                        null,
                        session.groupCode,
                    ),
                )
            }
        }
        for (pause in pauses) {
            // Timestamps stored in milliseconds are converted to seconds
            var startTime = pause.startTime
            // A value above 2,500,000,000 is taken as milliseconds. For example, 1,600,000,000,000
            // becomes 1,600,000,000, while a value already in seconds is left unchanged.
            if (startTime > 2500000000L) {
                startTime /= 1000
            }
            var endTime = pause.endTime
            if (endTime > 2500000000L) {
                endTime /= 1000
            }
            pauseParams.add(PauseParams(startTime, endTime, pause.isPomodoro))
        }
        // Pauses are only sent together with at least one session. With no matching session, both
        // stores are cleared instead, and the pauses are dropped too.
        if (sessionParams.isNotEmpty()) {
            // The flag is set before the upload starts, so a call arriving during it stops at the
            // guard.
            syncing = true
            // The offset is sent in whole hours, truncated toward zero and taken at the current
            // instant, so daylight saving counts. For example, +5:30 (19,800,000 ms) is sent as 5
            // and -3:30 as -3.
            val timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000
            val params = RecordUploadParams(timezoneOffset, sessionParams, pauseParams)
            repository.uploadStoredRecords(params).collect(DeleteLocalDataCollector(this))
        } else {
            repository.deleteAllSessions().collect()
            repository.deleteAllPauses().collect()
        }
    }

    /**
     * Adds the user of a friend link as a friend.
     */
    fun handleFriendUsername(username: String) {
        viewModelScope.launch {
            addFriendJob(username)
        }
    }

    fun loadStats() {
        viewModelScope.launch {
        }
    }

    /**
     * Uploads the sessions stored while offline.
     */
    fun refreshSessions() {
        viewModelScope.launch {
            checkForOfflineSessions()
        }
    }

    fun loadTags() {
        viewModelScope.launch {
        }
    }

    fun restartTimerSync() {
        // Cancelling the previous job keeps only one refresh started here running.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            CheckNotificationsRoutine(this@FLPMainViewModel).run()
            fetchPremiumBannerCoroutine()
        }
    }

    /**
     * Follows the user of a follow link.
     */
    fun handleFollowUsername(username: String) {
        viewModelScope.launch {
            followUserCoroutine(username)
        }
    }

    fun joinGroup(groupCode: String) {
        // A new join cancels any earlier join that is still in flight.
        groupJob?.cancel()
        groupJob = viewModelScope.launch {
            joinGroupCoroutine(groupCode)
        }
    }

    /**
     * Applies a pending promo link once the RevenueCat login is done.
     */
    fun onFlagTriggered() {
        if (BranchFlags.clickedPromoLink) {
            // Both the flag observer and the RevenueCat login land here: the link is redeemed once.
            BranchFlags.clickedPromoLink = false
            applyPromoLink()
        }
    }

    fun applyPromoLink() {
        val promoCode = BranchFlags.promoLinkOwner
        // Without a promo owner, the stored promo state is reset and customer info is not fetched.
        if (promoCode != null) {
            val fetchAndApply = fun() {
                Purchases.sharedInstance.getCustomerInfoWith(
                    onSuccess = CustomerInfoCallback(this, promoCode),
                )
            }
            fetchAndApply()
        } else {
            BranchFlags.resetPromo()
        }
    }

    fun handleShortcutIntent(extras: Bundle) {
        val shortcutTag = extras.getString("intent_key_shortcut_tag")
        // Missing extras read as 0 and false. Only a present tag starts the customer info lookup.
        val shortcutGoal = extras.getInt("intent_key_shortcut_goal")
        val shortcutStopwatch = extras.getBoolean("intent_key_shortcut_stopwatch")
        if (shortcutTag != null) {
            val handleSubscription = fun() {
                Purchases.sharedInstance.getCustomerInfoWith(
                    onSuccess = SubscriptionInfoHandler(
                        this,
                        shortcutTag,
                        shortcutGoal,
                        shortcutStopwatch,
                    ),
                )
            }
            handleSubscription()
        }
    }

    override fun onCleared() {
        super.onCleared()
        groupJob?.cancel()
        shortcutJob?.cancel()
        refreshJob?.cancel()
    }

}
