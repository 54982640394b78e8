/*
 * Keeps a group leaderboard for three time ranges, each with its own cached rows and its own fetch
 * job, and publishes the filter header plus the selected range's rows to combinedItems. The
 * header's time-change callback, installed in init, switches range and shows the cached rows right
 * away. It starts a fetch only when that range's cache is empty, then updates the header's option
 * flags and tracks the view. reloadSelectedRange fetches whatever range is current, so range must
 * be set before it is called.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FLPLeaderboardViewModel(val repository: EvnelioRepository) : ViewModel(),
    TagDialogListener {
    /**
     * There is one job per range, so a reload cancels only the previous fetch of the same range,
     * and fetches for the other ranges keep running.
     */
    private var weekJob: Job? = null
    private var monthJob: Job? = null
    private var allTimeJob: Job? = null
    @JvmField var sortedByWeek = false
    @JvmField var currentUserId: String? = null
    @JvmField val state = LeaderboardFilterViewModel()
    /** The group goal passed in by the group screen; negative until the display values are set up. */
    var selectedIndex = -1
    @JvmField var range = GroupGoalPeriod.ThisWeek
    /**
     * Each range has its own cached rows; an empty list counts as not loaded, so switching to that
     * range starts a fetch.
     */
    @JvmField var weekItems = ArrayList<ListItem>()
    @JvmField var monthItems = ArrayList<ListItem>()
    @JvmField var allTimeItems = ArrayList<ListItem>()
    /**
     * Starts as an empty list without the header; the header appears only after the first
     * publishItems call.
     */
    @JvmField val combinedItems = MutableLiveData(ArrayList<ListItem>())
    @JvmField val navigateEvent = SingleLiveEvent<Any>()
    // Request state of the leaderboard fetch.
    @JvmField val weekLiveData = MutableLiveData<NetworkResult<*>?>()
    /**
     * Read-only view; the range-switch handler reports all three ranges through weekLiveData
     * rather than through one field per range.
     */
    val weekState: LiveData<NetworkResult<*>?> = weekLiveData
    // Request state of leaving the leaderboard.
    @JvmField val monthLiveData = MutableLiveData<NetworkResult<*>?>()
    val monthState: LiveData<NetworkResult<*>?> = monthLiveData
    // Member count of the group, as text.
    @JvmField val emptyState = MutableLiveData<String>()
    val leaveLiveData = MutableLiveData<Boolean>()
    val leaveState: LiveData<Boolean> = leaveLiveData
    val toastEvent = SingleLiveEvent<Any>()
    @JvmField val errorEvent = SingleLiveEvent<Boolean>()
    // Goal label ("Weekly goal"), group name, daily goal and goal over the range, as shown in the header.
    @JvmField val title = MutableLiveData<String>()
    @JvmField val name = MutableLiveData<String>()
    @JvmField val subtitle = MutableLiveData<String>()
    @JvmField val status = MutableLiveData<String>()

    /**
     * Reloads only the currently selected range.
     */
    fun refresh() = reloadSelectedRange()

    init {
        // Called when another time range is picked in the filter header
        state.leaderboardTimeChange = { filter, _, timeMode ->
            range = timeMode
            when (timeMode) {
                // Example: switching to ThisWeek with weekItems empty publishes just the header
                // and sets loading if a week fetch is still active; reloadSelectedRange then
                // cancels that fetch and starts a new one.
                GroupGoalPeriod.ThisWeek -> {
                    publishItems(weekItems)
                    if (weekItems.isNotEmpty()) {
                        weekLiveData.setSuccess()
                    } else {
                        if (weekJob?.isActive == true) {
                            weekLiveData.setLoading()
                        }
                        reloadSelectedRange()
                    }
                }
                GroupGoalPeriod.ThisMonth -> {
                    publishItems(monthItems)
                    if (monthItems.isNotEmpty()) {
                        weekLiveData.setSuccess()
                    } else {
                        if (monthJob?.isActive == true) {
                            weekLiveData.setLoading()
                        }
                        reloadSelectedRange()
                    }
                }
                GroupGoalPeriod.AllTime -> {
                    publishItems(allTimeItems)
                    if (allTimeItems.isNotEmpty()) {
                        weekLiveData.setSuccess()
                    } else {
                        if (allTimeJob?.isActive == true) {
                            weekLiveData.setLoading()
                        }
                        reloadSelectedRange()
                    }
                }
                else -> reloadSelectedRange()
            }

            filter.firstOptionSelected = false
            filter.secondOptionSelected = false
            filter.thirdOptionSelected = false

            filter.notifyPropertyChanged(117)
            filter.notifyPropertyChanged(61)
            filter.notifyPropertyChanged(5)
            when (timeMode) {
                // All three option flags are cleared and notified before this when sets one of
                // them, so at most one option ends up marked; any other range leaves none marked
                // and tracks nothing.
                GroupGoalPeriod.ThisWeek -> {
                    Analytics.trackViewLeaderboardHistory("this week")
                    filter.firstOptionSelected = true
                }
                GroupGoalPeriod.ThisMonth -> {
                    Analytics.trackViewLeaderboardHistory("this month")
                    filter.secondOptionSelected = true
                }
                GroupGoalPeriod.AllTime -> {
                    Analytics.trackViewLeaderboardHistory("all time")
                    filter.thirdOptionSelected = true
                }
                else -> {
                }
            }
        }
    }

    /**
     * Cancels the current range's previous job, then launches a new fetch and stores it in that
     * range's field; a range outside the three launches a fetch whose job is not kept.
     */
    fun reloadSelectedRange() {
        when (range) {
            GroupGoalPeriod.ThisWeek -> weekJob?.cancel()
            GroupGoalPeriod.ThisMonth -> monthJob?.cancel()
            GroupGoalPeriod.AllTime -> allTimeJob?.cancel()
            else -> {}
        }
        val job = viewModelScope.launch { GroupLeaderboardFetchCoroutine(this@FLPLeaderboardViewModel).run() }
        when (range) {
            GroupGoalPeriod.ThisWeek -> weekJob = job
            GroupGoalPeriod.ThisMonth -> monthJob = job
            GroupGoalPeriod.AllTime -> allTimeJob = job
            else -> {}
        }
    }

    override fun onTagSaved(confirmID: ConfirmationType) {
    }

    /**
     * Only LeaveLeaderboard confirmations act; LeaveLeaderboardCollector handles the result.
     */
    override fun onTagDeleted(confirmID: ConfirmationType) {
        // The leave request runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it finishes.
        if (confirmID == ConfirmationType.LeaveLeaderboard) {
            viewModelScope.launch { LeaveLeaderboardContinuation(this@FLPLeaderboardViewModel).execute() }

        }
    }

    // The filter header always comes first, followed by the ranking rows
    private fun publishItems(items: ArrayList<ListItem>) {
        // Each call builds a new list holding copies of the item references, so later changes to a
        // cached range list show only after the next publish; setting value must happen on the
        // main thread.
        val combined = ArrayList<ListItem>()
        combined.add(state)
        combined.addAll(items)
        combinedItems.value = combined
    }

    /**
     * Cancels the three stored fetch jobs; a leave request or an unstored fetch ends through
     * viewModelScope's own cancellation on clear.
     */
    override fun onCleared() {
        super.onCleared()
        weekJob?.cancel()
        monthJob?.cancel()
        allTimeJob?.cancel()
    }
}
