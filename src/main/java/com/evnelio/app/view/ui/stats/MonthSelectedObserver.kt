package com.evnelio.app.view.ui.stats

import dates.DateConverter

// Scrolls the calendar to today's month without tracking the scroll
internal class MonthSelectedObserver(private val fragment: StatsFragment) :
    (Boolean) -> Unit {
    /**
     * The flag is set before scrolling so MonthScrollHandler treats the resulting scroll as
     * programmatic.
     */
    override fun invoke(monthUpdated: Boolean) {
        fragment.calendarInitialized = true
        val yearMonth = DateConverter.toYearMonth(fragment.viewModel.today)
        fragment.binding!!.calendarView.scrollToMonth(yearMonth)
    }
}
