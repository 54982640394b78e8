package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps one cached row list and one fetch job per time range, so switching back to a loaded range
 * shows its rows at once. combinedItems always starts with the filter header.
 */
class FLPLeaderboardViewModel(val repository: EvnelioRepository) : ViewModel(),
    TagDialogListener {
    /**
     * Each range has its own job. A reload cancels only the current range's previous job, so
     * fetches for other ranges keep running.
     */
    private var weekJob: Job? = null
    private var monthJob: Job? = null
    private var allTimeJob: Job? = null
    @JvmField var sortedByWeek = false
    @JvmField var currentUserId: String? = null
    @JvmField val state = LeaderboardFilterViewModel()
    var currentUserPosition = -1
    @JvmField var range = GroupGoalPeriod.ThisWeek
    /**
     * An empty list is treated as not loaded: switching to that range starts a fetch.
     */
    @JvmField var weekItems = ArrayList<ListItem>()
    @JvmField var monthItems = ArrayList<ListItem>()
    @JvmField var allTimeItems = ArrayList<ListItem>()
    @JvmField val combinedItems = MutableLiveData(ArrayList<ListItem>())
    @JvmField val navigateEvent = SingleLiveEvent<Any>()
    @JvmField val weekLiveData = MutableLiveData<ArrayList<ListItem>>()
    val weekState: LiveData<ArrayList<ListItem>> = weekLiveData
    val leaveLiveData = MutableLiveData<Boolean>()
    val leaveState: LiveData<Boolean> = leaveLiveData
    val toastEvent = SingleLiveEvent<Any>()
    @JvmField val errorEvent = SingleLiveEvent<Any>()
    val rankText = MutableLiveData<String>()
    val nameText = MutableLiveData<String>()
    val avatarUrl = MutableLiveData<String>()
    val durationText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()

    init {
        // Called when another time range is picked in the filter header
        state.timeChangeHandler = { filter, _, timeMode ->
            range = timeMode
            when (timeMode) {
                // Cached rows, even an empty list, are published first. When the list is empty,
                // loading is shown only if a fetch for this range is already active, and a new
                // fetch is started either way, replacing that one.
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

            filter.flagOne = false
            filter.flagTwo = false
            filter.flagThree = false

            filter.notifyPropertyChanged(117)
            filter.notifyPropertyChanged(61)
            filter.notifyPropertyChanged(5)
            when (timeMode) {
                // All three flags were cleared above, so exactly one is set for a known range. Any
                // other range leaves all three false.
                GroupGoalPeriod.ThisWeek -> {
                    Analytics.trackViewLeaderboardHistory("this week")
                    filter.flagOne = true
                }
                GroupGoalPeriod.ThisMonth -> {
                    Analytics.trackViewLeaderboardHistory("this month")
                    filter.flagTwo = true
                }
                GroupGoalPeriod.AllTime -> {
                    Analytics.trackViewLeaderboardHistory("all time")
                    filter.flagThree = true
                }
                else -> {
                }
            }
        }
    }

    /**
     * Cancels the earlier job for the same range before launching, so an older result cannot be
     * written after a newer one.
     */
    fun reloadSelectedRange() {
        when (range) {
            GroupGoalPeriod.ThisWeek -> weekJob?.cancel()
            GroupGoalPeriod.ThisMonth -> monthJob?.cancel()
            GroupGoalPeriod.AllTime -> allTimeJob?.cancel()
            else -> {}
        }
        val job = viewModelScope.launch {
            try {
                val entities = repository.fetchLeaderboard(range)
                val items = ArrayList<ListItem>()
                // Sums every row's seconds for the range. For example, rows of 600 and 300 give
                // 900.
                var duration = 0
                entities.rows.forEachIndexed { index, entity ->
                    val durationInSeconds = when (range) {
                        GroupGoalPeriod.AllTime -> entity.durationInSeconds
                        GroupGoalPeriod.ThisWeek -> entity.weekDuration
                        GroupGoalPeriod.ThisMonth -> entity.monthDuration
                        else -> 0
                    }
                    // Ranks are 1-based in server order: the first row gets index 1.
                    items.add(ListItem(durationInSeconds = durationInSeconds, entity = entity, index = index + 1))
                    duration += durationInSeconds

                }
                // If the current user is not among the rows, one extra row is built with index one
                // past the last. For example, 10 rows give index 11.
                var latestItem = items.find { it.entity?.userId == currentUserId }
                if (latestItem == null) {
                    val user = repository.getUser(currentUserId)
                    if (user != null) {
                        val entityModel = LeaderboardEntityModel(
                            user, 0,
                            0,
                            0, false
                        )
                        var me = false
                        if (entityModel.userId == currentUserId) {
                            me = true
                        }
                        latestItem = ListItem(
                            durationInSeconds = 0, entity = entityModel, index = items.size + 1, isMe = me,
                            isLink = entityModel.userId != currentUserId
                        )
                    } else {
                        // With no local user, the repository is synced once and the user read
                        // again. If it is still null, no extra row is added.
                        repository.syncRepository()
                        val failedUser = repository.getUser(currentUserId)
                        if (failedUser != null) {
                            val entityModel = LeaderboardEntityModel(
                                failedUser, 0,
                                0,
                                0, false
                            )
                            var me = false
                            if (entityModel.userId == currentUserId) {
                                me = true
                            }
                            latestItem = ListItem(
                                duration,
                                entity = entityModel,
                                index = items.size + 1,
                                isMe = me,
                                isLink = entityModel.userId != currentUserId
                            )
                        }
                    }
                }

                latestItem?.let {
                    items.add(it)
                }
                // The cached list and items are the same object, so sorting in place also reorders
                // items before publishing.
                when (range) {
                    GroupGoalPeriod.AllTime -> {
                        allTimeItems = items
                        allTimeItems.sortByDescending { it.duration }
                    }
                    GroupGoalPeriod.ThisWeek -> {
                        weekItems = items
                        weekItems.sortByDescending { it.weekDuration }
                    }
                    GroupGoalPeriod.ThisMonth -> {
                        monthItems = items
                        monthItems.sortByDescending { it.monthDuration }
                    }
                    else -> {}
                }
                when (range) {
                    GroupGoalPeriod.AllTime -> publishItems(allTimeItems)
                    GroupGoalPeriod.ThisWeek -> publishItems(weekItems)
                    GroupGoalPeriod.ThisMonth -> publishItems(monthItems)
                    else -> {}
                }
                // Empty only when the server sent no rows and no own row was appended.
                if (items.isEmpty()) {
                    weekLiveData.setEmpty()
                } else {
                    weekLiveData.setSuccess()
                }
            } catch (e: NetworkError) {
                // Network errors carry url, code and message, and toastEvent fires with a null
                // payload. Any other throwable sets a bare error.
                weekLiveData.setError(
                    e.url, e.errorType?.errorCode, null, e.errorType?.message
                )
                toastEvent.value = null
            } catch (e: Throwable) {
                weekLiveData.setError()
            }
        }
        // Stored under the range at launch time, so a later reload of that range or onCleared can
        // cancel it.
        when (range) {
            GroupGoalPeriod.ThisWeek -> weekJob = job
            GroupGoalPeriod.ThisMonth -> monthJob = job
            GroupGoalPeriod.AllTime -> allTimeJob = job
            else -> {}
        }
    }

    /**
     * Only LeaveLeaderboard confirmations act. isSuccess equal to 1 navigates; any other value or
     * an exception fires errorEvent.
     */
    override fun onTagDeleted(confirmID: ConfirmationType) {
        if (confirmID == ConfirmationType.LeaveLeaderboard) {
            viewModelScope.launch {
                try {
                    val result = repository.deleteLeaderboard()
                    if (result.isSuccess == 1) {
                        navigateEvent.call()
                    } else {
                        errorEvent.call()
                    }
                } catch (e: Throwable) {
                    errorEvent.call()
                }
            }

        }
    }

    // The filter header always comes first, followed by the ranking rows
    private fun publishItems(items: ArrayList<ListItem>) {
        val combined = ArrayList<ListItem>()
        combined.add(state)
        combined.addAll(items)
        combinedItems.value = combined
    }

    override fun onCleared() {
        super.onCleared()
        weekJob?.cancel()
        monthJob?.cancel()
        allTimeJob?.cancel()
    }
}
