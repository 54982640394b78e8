/*
 * Applies one calendar-totals response to StatsViewModel. Every emission is published to
 * totalTimeText and ends loading. Only a Success updates the dates, the per-day and per-month
 * totals, the two weekly sums and the selected day's label, and reset chooses between a full
 * rebuild and a merge into the existing maps.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.CalendarDayResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the calendar totals result flow and handles all response processing:
 * updates LiveData, caches totals, and refreshes the selected day's total.
 */
internal class StatsResultCollector(
	private val viewModel: StatsViewModel,
	private val reset: Boolean,
	private val selectToday: Boolean,
	private val keepDate: Boolean,
	private val selectedDate: LocalDate,
) : FlowCollector<NetworkResult<@JvmSuppressWildcards ArrayList<CalendarDayResult>?>> {

	override suspend fun emit(value: NetworkResult<ArrayList<CalendarDayResult>?>) {
		viewModel.totalTimeText.value = value
		viewModel.isLoading = false

		if (value is NetworkResult.Success) {
			// With reset, today and selectedDate move to the current date. Without reset, a false
			// keepDate moves today to the selectedDate passed to the constructor.
			if (reset) {
				viewModel.today = LocalDate.now()
				viewModel.selectedDate = LocalDate.now()
				if (selectToday) {
					viewModel.monthSelectedLive.value = true
				}
			} else if (!keepDate) {
				viewModel.today = selectedDate
			}

			val results: ArrayList<CalendarDayResult> = value.data ?: arrayListOf()

			val totals = viewModel.dailyTotals
			val totalsLive = viewModel.dailyTotalsLive
			// The maps are cleared in place, so the same live map is filled below and assigned
			// back at the end.
			if (reset) {
				totalsLive.value?.clear()
				totals.clear()
			}

			var monthTotal = 0
			var monthValue: YearMonth = YearMonth.now()
			var week = 0
			var lastWeek = 0
			var selectedFound = false
			val today: LocalDate = LocalDate.now()

			// Each result's date must be a midnight timestamp in exactly this form, or
			// LocalDate.parse throws.
			val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00")
			val keyFormatter = DateTimeFormatter.ofPattern(viewModel.monthPattern)

			@Suppress("UNCHECKED_CAST")
			val todayTotals: HashMap<String, Int> = totalsLive.value ?: hashMapOf()

			results.forEach { result ->
				val date = LocalDate.parse(result.date, formatter)
				val key = keyFormatter.format(date)
				val newMonth: YearMonth = YearMonth.from(date)

				if (date.isEqual(viewModel.selectedDate)) {
					viewModel.updateTotalLabel(result.timeEvnelioOff)
					selectedFound = true
				}

				// Start of the current week (US week fields) and of the week before
				val nextWeek = today.with(WeekFields.of(Locale.US).dayOfWeek(), 1L)
				val lastWeekStart = nextWeek.minusWeeks(1L)
				// Days from that Sunday on add to week, the seven days before it add to lastWeek,
				// and older days add to neither.
				if (date.isEqual(nextWeek) || date.isAfter(nextWeek)) {
					week += result.timeEvnelioOff
				} else if (date.isEqual(lastWeekStart) || date.isAfter(lastWeekStart)) {
					lastWeek += result.timeEvnelioOff
				}

				// The running total restarts whenever a result's month differs from the one
				// before, so one month's results must arrive together. For example, 30 then 45 in
				// one month store 30 and then 75 under that month's key.
				if (newMonth != monthValue) {
					monthValue = newMonth
					monthTotal = 0
				}
				monthTotal += result.timeEvnelioOff

				totals[key] = monthTotal

				@Suppress("UNCHECKED_CAST")
				todayTotals.put(result.date, result.timeEvnelioOff)
			}

			// The weekly sums and the zero label are written only on reset, and a merge leaves
			// them unchanged.
			if (reset) {
				viewModel.averageLive.value = AppUtils.formatDurationShort(week)
				viewModel.streakLive.value = AppUtils.formatDurationShort(lastWeek)
				if (!selectedFound) {
					viewModel.updateTotalLabel(0)
				}
			}

			totalsLive.value = todayTotals
			viewModel.updateMonthTotals()
		}
	}
}
