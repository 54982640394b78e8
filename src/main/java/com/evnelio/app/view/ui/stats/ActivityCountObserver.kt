package com.evnelio.app.view.ui.stats

// Redraws the calendar whenever the observed map changes
internal class ActivityCountObserver(private val fragment: StatsFragment) :
    (HashMap<String, Int>) -> Unit {
    /**
     * The map's contents are not read; each cell re-reads its own total when rebound.
     */
    override fun invoke(map: HashMap<String, Int>) {
        fragment.binding!!.calendarView.notifyCalendarChanged()
    }
}
