/*
 * Holds the stats screen's selected day and month, a cache of monthly totals, and LiveData for the
 * labels the screen shows. loadStats and loadSummary each cancel their previous job before
 * launching a new coroutine, so a newer call supersedes the older one. init starts both downloads
 * for today. The remaining methods only read cached totals and format them into LiveData strings.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.ActivityRecordResult
import com.evnelio.app.model.CalendarDayResult
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StatsViewModel(val repository: EvnelioRepository) : ViewModel() {
    var loadJob: Job? = null
    var summaryJob: Job? = null
    var isLoading = false
    var selectedDate: java.time.LocalDate = java.time.LocalDate.now()
    var selectedMonth: YearMonth = YearMonth.now()
    // key is the month formatted with monthPattern
    val dailyTotals = HashMap<String, Int>()
    /**
     * Set once at construction; nothing in this class updates it afterwards.
     */
    var today: LocalDate = LocalDate.now()
    val dayPattern = "yyyy-MM-d"
    val monthPattern = "MM.yy"
    val statsItems = MutableLiveData<ArrayList<ListItem>>(ArrayList())
    val totalTimeText = MutableLiveData<NetworkResult<ArrayList<CalendarDayResult>?>>()
    val dayTotalText = MutableLiveData<NetworkResult<ArrayList<ActivityRecordResult>>>()
    val totalLabel = MutableLiveData<String>()
    val averageLive = MutableLiveData<String>()
    val streakLive = MutableLiveData<String>()
    val monthTotalLive = MutableLiveData<String>()
    val prevMonthTotalLive = MutableLiveData<String>()
    val isCurrentMonthLive = MutableLiveData<Boolean>()
    val dailyTotalsLive = MutableLiveData<HashMap<String, Int>>()
    val weekCount = 4
    val dayClickEvent = SingleLiveEvent<Any>()
    val navigateEvent = SingleLiveEvent<String>()
    val refreshEvent = SingleLiveEvent<Boolean>()
    val monthSelectedLive = SingleLiveEvent<Boolean>()

    init {
        // The first calendar load runs with reload true, and the day summary starts with its
        // default delayed request.
        loadStats(today, true)
        loadSummary()
        // Starts true, because selectedMonth was initialised to the current month a moment
        // earlier.
        isCurrentMonthLive.value = selectedMonth == YearMonth.now()
    }

    fun loadStats(day: LocalDate, reload: Boolean = false, updateTotals: Boolean = false) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            DownloadCalendarCoroutine(this@StatsViewModel, day, reload, updateTotals, false).run()
        }
    }

    fun loadSummary(delayRequest: Boolean = true) {
        summaryJob?.cancel()
        summaryJob = viewModelScope.launch {
            DownloadActivityForDayCoroutine(delayRequest, this@StatsViewModel).run()
        }
    }

    /**
     * Looks the date up in dailyTotalsLive, not dailyTotals, under a key of the zero-padded date
     * followed by T00:00:00. A missing key or an unset LiveData yields 0.
     */
    fun getDayTotal(date: LocalDate): Int {
        val targetTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00").format(date)
        val result = dailyTotalsLive.value?.get(targetTime) ?: 0
        return result
    }

    fun updateTotalLabel(total: Int) {
        totalLabel.value = "Total time: " + AppUtils.formatDuration(total)
    }

    /**
     * Reads the selected month and the month before it from dailyTotals by MM.yy key. minusMonths
     * rolls January back to December of the previous year, so that comparison key ends in the
     * prior year's two digits. Missing keys count as 0 before formatting.
     */
    fun updateMonthTotals() {
        val newDate = LocalDate.of(selectedMonth.year, selectedMonth.monthValue, 1)
        val previousMonth = newDate.minusMonths(1)
        val formatter = DateTimeFormatter.ofPattern(monthPattern)
        val newDbKey = formatter.format(newDate)
        val prevDbKey = formatter.format(previousMonth)
        val newDbItem = dailyTotals[newDbKey]
        val prevDbItem = dailyTotals[prevDbKey]
        var newTotal = 0
        var prevTotal = 0
        if (newDbItem != null) {
            newTotal = newDbItem
        }
        if (prevDbItem != null) {
            prevTotal = prevDbItem
        }
        monthTotalLive.value = AppUtils.formatDurationShort(newTotal)
        prevMonthTotalLive.value = AppUtils.formatDurationShort(prevTotal)
    }
}
