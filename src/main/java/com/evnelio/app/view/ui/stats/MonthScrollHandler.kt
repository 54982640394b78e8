/*
 * Applies a calendar month change once customer info arrives. For premium users it adopts the
 * month into the view model, updates its totals, loads older stats when needed, refreshes the
 * header and filter, and tracks the scroll. Other users are scrolled back to the last adopted
 * month. The fragment's calendarInitialized flag marks scrolls made by code so that they skip
 * analytics.
 */
package com.evnelio.app.view.ui.stats

import android.view.View
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory
import com.kizitonwose.calendarview.model.CalendarMonth
import com.revenuecat.purchases.CustomerInfo
import java.time.YearMonth
import java.time.temporal.ChronoUnit

// Handles a calendar month scroll once the subscription status is known
internal class MonthScrollHandler(
    private val fragment: StatsFragment,
    private val calendarMonth: CalendarMonth,
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)

        // The customer info arrives asynchronously, so the view may already be gone; in that case
        // nothing changes, not even the view model.
        if (fragment.binding == null) {
            return
        }

        if (isPremium) {
            val viewModel = fragment.viewModel

            viewModel.selectedMonth = calendarMonth.yearMonth
            viewModel.isCurrentMonthLive.value =
                viewModel.selectedMonth == YearMonth.now()
            fragment.viewModel.updateMonthTotals()
            val tMonth = fragment.viewModel.selectedMonth
            // This counts months from the selected month forward to today's month. For example,
            // with March selected and today in June it gives 3, and with weekCount 10, 10 / 3 is
            // 3, so a load starting 11 months before today begins.
            val tMonthDiff = ChronoUnit.MONTHS.between(tMonth, YearMonth.from(fragment.viewModel.today))

            // Load older stats once the user has scrolled far enough back
            if (!fragment.viewModel.isLoading &&
                tMonthDiff >= fragment.viewModel.weekCount / 3
            ) {
                fragment.viewModel.loadStats(
                    fragment.viewModel.today.minusMonths(
                        fragment.viewModel.weekCount + 1.toLong(),
                    ),
                )
            }

            fragment.binding!!.totalText.text =
                fragment.getMonthName(calendarMonth.month)
            // The filter button shows only for months before the current one.
            fragment.binding!!.filterButton.visibility =
                if (calendarMonth.yearMonth.isBefore(YearMonth.now())) View.VISIBLE else View.GONE

            if (!fragment.calendarInitialized) {
                val refMonthStr =
                    when (calendarMonth.month) {
                        1 -> "jan"
                        2 -> "feb"
                        3 -> "mar"
                        4 -> "apr"
                        5 -> "may"
                        6 -> "june"
                        7 -> "july"
                        8 -> "aug"
                        9 -> "sept"
                        10 -> "oct"
                        11 -> "nov"
                        12 -> "dec"
                        else -> ""
                    }

                // The offset is negative for past months, so two months back gives -2.
                val offset = ChronoUnit.MONTHS.between(YearMonth.now(), calendarMonth.yearMonth).toInt()
                val props = EmptyMapFactory.createEmptyMap(Analytics)
                props["offset"] = offset
                props["reference month"] = refMonthStr
                Analytics.track("scroll calendar", props)
            }

            // The flag is cleared after each premium scroll so that the next one is tracked.
            fragment.calendarInitialized = false
        } else {
            // Setting the flag first keeps the scroll back from being tracked, and the prompt is
            // skipped when the rejected month is the current one.
            fragment.calendarInitialized = true
            val yearMonth = fragment.viewModel.selectedMonth
            fragment.binding!!.calendarView.scrollToMonth(yearMonth)
            if (calendarMonth.yearMonth != YearMonth.now()) {
                val context = fragment.context
                if (context != null) {
                    AppUtils.checkPremiumStatus(context, "calendar", false)
                }
            }
        }
    }
}
