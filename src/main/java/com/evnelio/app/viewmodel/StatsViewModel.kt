package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.util.AppUtils
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StatsViewModel(private val repository: EvnelioRepository) : ViewModel() {
    var loadJob: Job? = null
    var summaryJob: Job? = null
    var isLoading = false
    var selectedDate: java.time.LocalDate = java.time.LocalDate.now()
    var selectedMonth: YearMonth = YearMonth.now()
    // key is the month formatted with monthPattern
    val dailyTotals = HashMap<String, Int>()
    var today: LocalDate = LocalDate.now()
    private val dayPattern = "yyyy-MM-d"
    private val monthPattern = "MM.yy"
    val statsItems = MutableLiveData<ArrayList<ListItem>>(ArrayList())
    private val _totalTimeText = MutableLiveData<String>()
    val totalTimeText = _totalTimeText
    private val _dayTotalText = MutableLiveData<String>()
    val dayTotalText = _dayTotalText
    val totalLabel = MutableLiveData<String>()
    val averageLive = MutableLiveData<String>()
    val streakLive = MutableLiveData<String>()
    val monthTotalLive = MutableLiveData<String>()
    val prevMonthTotalLive = MutableLiveData<String>()
    val isCurrentMonthLive = MutableLiveData<Boolean>()
    val dailyTotalsLive = MutableLiveData<HashMap<String, Int>>()
    private val weekCount = 4
    val dayClickEvent = SingleLiveEvent<Any>()
    val navigateEvent = SingleLiveEvent<Any>()
    val refreshEvent = SingleLiveEvent<Any>()

    init {
        loadStats(today, true)
        loadSummary()
        isCurrentMonthLive.value = selectedMonth == YearMonth.now()
    }

    /**
     * Any earlier load is cancelled first, so only the most recent request can finish.
     */
    private fun loadStats(day: LocalDate, dismissListEmptyResults: Boolean = false, forceOnline: Boolean = false) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            downloadCalendar(day, dismissListEmptyResults, forceOnline)
        }
    }

    fun loadSummary(delayRequest: Boolean = true) {
        summaryJob?.cancel()
        summaryJob = viewModelScope.launch {
            downloadActivityForDay(delayRequest)
        }
    }

    /**
     * This map is keyed by a full day at midnight, unlike dailyTotals. A day with no entry counts
     * as 0.
     */
    fun getDayTotal(date: LocalDate): Int {
        val targetTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00").format(date)
        val result = dailyTotalsLive.value?.get(targetTime) ?: 0
        return result
    }

    fun updateTotalLabel(total: Int) {
        totalLabel.value = "Total time: " + AppUtils.formatDuration(total)
    }

    fun updateMonthTotals() {
        // The first of the selected month is used so that minusMonths(1) rolls January back to
        // December of the previous year. Missing months display as 0.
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

    private suspend fun downloadCalendar(day: LocalDate, dismissListEmptyResults: Boolean = false, forceOnline: Boolean = false) {
        // The flag is inverted, so forceOnline = true passes false. The cache is written only for
        // a fresh, successful result while the day is in the current year.
        val result: Resource<List<DayData>> = repository.calendar(!forceOnline)
        if (day.year == LocalDate.now().year && result.status == Status.SUCCESS && !result.cached) {
            repository.saveTimeAnalyticsCache(result.data)
        }
        result.dismissListEmptyResults = dismissListEmptyResults
    }

    private suspend fun downloadActivityForDay(delayRequest: Boolean = true) {
        val result: Resource<PieData?> = repository.fetchTimeAnalytics(delayRequest)
        when (result.status) {
            Status.EMPTY, Status.SUCCESS -> {
                // totalTime is divided by 60 with integer division, so 7200 becomes 120 and 7259
                // also becomes 120.
                totalTimeText.value =
                    result.data?.totalTime?.let { AppUtils.formatDuration(it / 60) }
                averageLive.value =
                    result.data?.avgHour?.let { AppUtils.formatDuration(it.toInt()) }
                streakLive.value = result.data?.streak.toString()
            }
            // Error, loading and offline leave the previously shown values in place.
            Status.ERROR -> {
            }
            Status.LOADING -> {
            }
            Status.OFFLINE -> {
            }
        }
    }
}
