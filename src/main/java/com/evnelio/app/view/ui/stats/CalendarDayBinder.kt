/*
 * Fills each calendar day cell from the fragment's view model. It sets the day number, a dot on
 * days of this month with recorded time, a mark on the selected date, dimming for future dates and
 * a text colour chosen by state.
 */
package com.evnelio.app.view.ui.stats

import android.view.View
import com.evnelio.app.R
import com.evnelio.app.view.ui.stats.StatsFragment.DayViewContainer
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import java.time.LocalDate

class CalendarDayBinder(private val fragment: StatsFragment) : DayBinder<DayViewContainer> {
    override fun create(view: View): DayViewContainer {
        return fragment.DayViewContainer(view)
    }

    override fun bind(container: DayViewContainer, day: CalendarDay) {
        container.day = day
        val date = day.date
        val day1 = date.dayOfMonth.toString()
        val viewModel = fragment.viewModel

        container.calendarDayText.text = day1

        val isCurrentMonth = day.owner == DayOwner.THIS_MONTH

        // Days from the neighbouring months keep their cell but show no number.
        container.calendarDayText.visibility = if (isCurrentMonth) View.VISIBLE else View.GONE

        val totalForDay = viewModel.getDayTotal(date)
        val hasTime = totalForDay > 0
        val isSameDay = date.isEqual(viewModel.selectedDate)
        // isToday is true for the selected date when it lies in this month, not for the current
        // date.
        val isToday = isSameDay && isCurrentMonth

        // A total of 0 gives no dot, and the selected day shows its selection mark instead of the
        // dot.
        container.dayActiveView.visibility =
            if (isToday || !hasTime || !isCurrentMonth) View.GONE else View.VISIBLE
        container.daySelectionView.visibility = if (isToday) View.VISIBLE else View.GONE

        val disableTextColor =
            if (date.isAfter(LocalDate.now())) {
                .5f
            } else {
                1f
            }
        container.calendarDayText.alpha = disableTextColor

        val context = fragment.context
        if (context != null) {
            // This is skipped while the fragment is detached, and a selected day stays white_2
            // even when it has recorded time.
            val textColor =
                context.getColor(
                    if (hasTime && !isSameDay) {
                        R.color.app_blue
                    } else {
                        R.color.white_2
                    },
                )
            container.calendarDayText.setTextColor(textColor)
        }
    }
}
