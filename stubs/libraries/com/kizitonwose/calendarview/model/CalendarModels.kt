// Stand-in for kizitonwose CalendarView 1.x (com.github.kizitonwose:CalendarView), which is not served here (it
// was published on JitPack only): a small working replacement with the members the app calls.
package com.kizitonwose.calendarview.model

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}

/** One month laid out in weeks: days of the month before the 1st and after the last fill the first and last week. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue

    internal companion object {
        fun of(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
            val first = yearMonth.atDay(1)
            val inDays = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            val days = ArrayList<CalendarDay>()
            for (i in inDays downTo 1) days.add(CalendarDay(first.minusDays(i.toLong()), DayOwner.PREVIOUS_MONTH))
            for (d in 1..yearMonth.lengthOfMonth()) days.add(CalendarDay(yearMonth.atDay(d), DayOwner.THIS_MONTH))
            var next = yearMonth.atEndOfMonth()
            while (days.size % 7 != 0) {
                next = next.plusDays(1)
                days.add(CalendarDay(next, DayOwner.NEXT_MONTH))
            }
            return CalendarMonth(yearMonth, days.chunked(7))
        }
    }
}
