// Stand-in for kizitonwose CalendarView 1.x (com.github.kizitonwose:CalendarView), which is not served here (it
// was published on JitPack only): a small working replacement with the members the app calls.
// Months are pages of a horizontal RecyclerView; each month shows its weeks as rows of seven square day cells,
// inflated from the layout named by the cv_dayViewResource attribute (or dayViewResource) and bound by dayBinder.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthScrollListener
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    var dayViewResource: Int = attrs?.let { set ->
        (0 until set.attributeCount).firstOrNull { set.getAttributeName(it) == "cv_dayViewResource" }
            ?.let { set.getAttributeResourceValue(it, 0) }
    } ?: 0

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            // Day containers come from the binder, so the month views are made anew.
            if (adapter != null) adapter = MonthAdapter()
        }

    var monthScrollListener: MonthScrollListener? = null

    private var months: List<CalendarMonth> = emptyList()
    private var lastNotifiedMonth: CalendarMonth? = null
    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    init {
        layoutManager = linearLayoutManager
        // Only cv_dayViewResource is read from the layout's attributes, and months are always laid
        // out as horizontal pages that snap one at a time. The real view instead sets its
        // orientation and scrolling from cv_orientation and cv_scrollMode.
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrollListenerIfNeeded()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val list = ArrayList<CalendarMonth>()
        var month = startMonth
        while (!month.isAfter(endMonth)) {
            list.add(CalendarMonth.of(month, firstDayOfWeek))
            month = month.plusMonths(1)
        }
        months = list
        lastNotifiedMonth = null
        adapter = MonthAdapter()
        post { notifyMonthScrollListenerIfNeeded() }
    }

    fun scrollToMonth(month: YearMonth) {
        val position = months.indexOfFirst { it.yearMonth == month }
        if (position < 0) return
        linearLayoutManager.scrollToPositionWithOffset(position, 0)
        post { notifyMonthScrollListenerIfNeeded() }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val position = months.indexOfFirst { it.yearMonth == month }
        if (position >= 0) smoothScrollToPosition(position)
    }

    fun findFirstVisibleMonth(): CalendarMonth? {
        val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            .takeIf { it != NO_POSITION } ?: linearLayoutManager.findFirstVisibleItemPosition()
        return months.getOrNull(position)
    }

    @JvmOverloads
    fun notifyDateChanged(date: LocalDate, owner: DayOwner = DayOwner.THIS_MONTH) {
        months.forEachIndexed { position, month ->
            if (month.weekDays.any { week -> week.any { it.date == date && it.owner == owner } }) {
                adapter?.notifyItemChanged(position)
            }
        }
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun notifyMonthScrollListenerIfNeeded() {
        val month = findFirstVisibleMonth() ?: return
        if (month != lastNotifiedMonth) {
            lastNotifiedMonth = month
            monthScrollListener?.invoke(month)
        }
    }

    /** A week row whose height is one seventh of its width, so day cells are square. */
    private class WeekRow(context: Context) : LinearLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val height = MeasureSpec.getSize(widthMeasureSpec) / 7
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }

    private class MonthHolder(val root: LinearLayout) : ViewHolder(root) {
        val rows = ArrayList<LinearLayout>()
        val cells = ArrayList<ViewContainer>()
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            val holder = MonthHolder(root)
            val inflater = LayoutInflater.from(parent.context)
            val binder = dayBinder
            // A month spans at most six weeks.
            repeat(6) {
                val row = WeekRow(parent.context)
                repeat(7) {
                    val dayView = inflater.inflate(dayViewResource, row, false)
                    dayView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    row.addView(dayView)
                    holder.cells.add(binder?.create(dayView) ?: ViewContainer(dayView))
                }
                root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                holder.rows.add(row)
            }
            return holder
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val binder = dayBinder as DayBinder<ViewContainer>?
            holder.rows.forEachIndexed { index, row ->
                row.visibility = if (index < month.weekDays.size) View.VISIBLE else View.GONE
            }
            month.weekDays.forEachIndexed { week, days ->
                days.forEachIndexed { i, day -> binder?.bind(holder.cells[week * 7 + i], day) }
            }
        }
    }
}
