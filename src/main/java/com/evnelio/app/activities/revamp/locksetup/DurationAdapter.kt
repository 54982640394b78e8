/*
 * Drives a horizontal picker of durations given in seconds, where the list's last entry is shown
 * as a blank spacer item rather than as a duration. Each bind formats one entry as hours and
 * minutes and colours it by whether it is the selected position. Binding the last real duration
 * also records its text width, which sizes the spacer when it is created. Selection changes arrive
 * through selectDuration or setSelectedPosition, and each one redraws the whole list.
 */
package com.evnelio.app.activities.revamp.locksetup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.util.dpToPixelsInt

/**
 * dataSource is kept by reference, so the caller's list and the adapter's list are the same
 * object; parentWidth is the width that the spacer and the last duration fill together.
 */
class DurationAdapter(private val dataSource: ArrayList<Int>, private val parentWidth:Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val margin = dpToPixelsInt(30)
    }

    private var selectedPosition=0
    private var lastItemWidth =0
    private val itemType = 11
    private val lastItemType = 10
    /**
     * Only the final index gets lastItemType, so whatever value sits there, such as the -1 the
     * lock setup screen appends, is never formatted.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == dataSource.size - 1) { // last item is the empty LastDurationViewHolder
            lastItemType
        } else
            itemType
    }

    fun getSelectedPosition(): Int{
        return selectedPosition
    }

    /**
     * Looks a duration up by value; when it is absent, indexOf gives -1 and the old selection
     * stays, but the list is still redrawn.
     */
    fun selectDuration(duration: Int) {
        val position = dataSource.indexOf(duration)
        if (position != -1) {
            selectedPosition = position
        }
        notifyDataSetChanged()
    }

    /**
     * getOrNull turns any out-of-range position into a no-op with no redraw, including the -1 a
     * layout manager reports when no item is fully visible.
     */
    fun setSelectedPosition(position: Int) {
        val duration = dataSource.getOrNull(position)
        if (duration != null) {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * Clears and refills the shared list in place, so the new list must also end with a spacer
     * entry, because the last element is always rendered as the spacer.
     */
    fun setDurations(durations: ArrayList<Int>) {
        dataSource.clear()
        dataSource.addAll(durations)
        notifyDataSetChanged()
    }

    private fun bindDuration(itemView: View, position: Int) {
        val duration = dataSource[position]
        // Durations are read as seconds: 5400 gives 1 hour and 5400 / 60 % 60 = 30 minutes, shown
        // as "1h: 30m"; 300 gives 0 hours and is shown as "5m"; 3600 gives "1h".
        val hours = duration / 3600
        val minutes = duration / 60 % 60
        val durationText:String

        if (hours > 0) {
            if (minutes > 0) {
                durationText = "${hours}h: ${minutes}m"
            } else {
                durationText = "${hours}h"
            }
        } else{
            durationText = "${minutes}m"
        }

        val txtDuration = itemView.findViewById<TextView>(R.id.txtDuration)
        txtDuration.text= durationText

        if (position == selectedPosition) {
            itemView.findViewById<TextView>(R.id.txtDuration).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))

        } else {
            itemView.findViewById<TextView>(R.id.txtDuration).setTextColor(
                ContextCompat.getColor(itemView.context, R.color.white)
            )
        }

        // With seven entries, lastIndex is 6, so the width is taken from position 5, the last real
        // duration; a view that has not been laid out reports a width of 0.
        if(position==dataSource.lastIndex-1){ // First set last item width
                                            // minus one if we have empty space item at the end
            lastItemWidth =itemView.findViewById<TextView>(R.id.txtDuration).width

        }
    }

    inner class DurationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class LastDurationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return dataSource.size

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder.itemViewType == itemType) {
            val itemView = holder.itemView
            bindDuration(itemView, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            itemType -> DurationViewHolder(
                inflater.inflate(
                    R.layout.item_duration,
                    parent,
                    false
                )
            )
            // Spacer plus last duration then span parentWidth, which lets the last duration scroll
            // to the start; if no width has been recorded yet, the spacer takes the full
            // parentWidth.
            lastItemType -> {
                val itemView=inflater.inflate(
                    R.layout.item_last_duration,
                    parent,
                    false
                )
                // Set the size of empty item to be parentWidth minus "last item width"
                val param = ViewGroup.LayoutParams(
                    parentWidth-lastItemWidth, itemView.height
                )
                itemView.layoutParams=param

                LastDurationViewHolder(itemView)

            }

            else -> LastDurationViewHolder(
                inflater.inflate(
                    R.layout.item_last_duration,
                    parent,
                    false
                )
            )
        }
    }
}
