package com.evnelio.app.view.ui.stats

import java.time.YearMonth

// Scrolls the calendar to today's month without tracking the scroll
internal class MonthSelectedObserver(private val fragment: StatsFragment) :
    (Boolean) -> Unit {
    /**
     * The flag is set before scrolling so MonthScrollHandler treats the resulting scroll as
     * programmatic.
     */
    override fun invoke(monthUpdated: Boolean) {
        fragment.calendarInitialized = true
        val yearMonth = YearMonth.from(fragment.viewModel.today)
        fragment.binding!!.calendarView.scrollToMonth(yearMonth)
    }
}
