/*
 * Binds day entries to bar items, each showing the day of month, a bar sized by the entry's value
 * relative to maxMinutes, and a minutes caption. Only one item, the highlighted one, shows its
 * caption. The highlighted index starts at the last entry with a positive value. Tapping an item
 * moves the highlight to it, and both the old and new items are then rebound.
 */
package com.evnelio.app.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.adapters.SectionsAdapter
import java.text.NumberFormat
import org.joda.time.LocalDate

class DailyProgressAdapter(
    private var entries: ArrayList<SectionsAdapter.DayEntry>,
    /** The maximum value of an entry in the current dataset (seconds). */
    val maxMinutes: Float,
    private val context: Context
) : RecyclerView.Adapter<DailyProgressAdapter.EntryViewHolder>() {

    /** The index of the entry that has the value caption above it. */
    var highlightedPosition: Int = 0

    /**
     * Scans from the end for the last entry with a positive value. For values [5, 0, 3, 0] this
     * picks index 2; if no value is positive, the index stays 0.
     */
    init {
        var position = entries.size - 1
        for (entry in entries.reversed()) {
            if (entry.value > 0) {
                highlightedPosition = position
                break
            }
            position--
        }
    }

    interface EntryBinder {
        fun bind(entry: SectionsAdapter.DayEntry, context: Context, i: Int)
    }

    inner class EntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), EntryBinder {
        override fun bind(
            entry: SectionsAdapter.DayEntry,
            context: Context,
            position: Int
        ) {
            val date = LocalDate(entry.timeMillis)
            itemView.findViewById<TextView>(R.id.monthDayLabel)!!.text =
                "%d".format(date.dayOfMonth)

            val entryDetails = itemView.findViewById<LinearLayout>(R.id.bubbleView)
            entryDetails!!.visibility = if (position == highlightedPosition) View.VISIBLE else View.INVISIBLE

            // Whole minutes by integer division, formatted with the locale's grouping: a value of
            // 150 shows as "2 min".
            itemView.findViewById<TextView>(R.id.bubbleLabel)!!.text =
                "%s min".format(
                    NumberFormat.getIntegerInstance().format(entry.value.toInt() / 60)
                )

            val newParams = itemView.findViewById<Guideline>(R.id.top_guideline)!!.layoutParams as ConstraintLayout.LayoutParams
            // Guideline fraction from the top. A value of 1800 with maxMinutes 3600 gives 0.5,
            // which puts the guideline halfway down; an entry equal to maxMinutes gives 0, the
            // very top.
            newParams.guidePercent = 1.0f - entry.value / maxMinutes
            itemView.findViewById<Guideline>(R.id.top_guideline).layoutParams = newParams

            itemView.findViewById<ConstraintLayout>(R.id.progressbarContainer)!!.clipToOutline = true

                // A tap moves the caption to this item. Both the old and new positions are
                // notified so that each rebinds with its updated visibility.
                itemView.setOnClickListener {
                if (highlightedPosition != position) {
                    val oldPosition = highlightedPosition
                    highlightedPosition = position
                    notifyItemChanged(oldPosition)
                    notifyItemChanged(highlightedPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.bind(entries[position], context, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EntryViewHolder {
        // Lets items draw beyond the RecyclerView's padding and bounds.
        parent.clipToPadding = false
        parent.clipChildren = false

        val itemView = LayoutInflater.from(context).inflate(R.layout.item_daily_progress_view, parent, false)
        return EntryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return entries.size
    }
}
