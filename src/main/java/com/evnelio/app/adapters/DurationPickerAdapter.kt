package com.evnelio.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.util.AppUtils

/**
 * The lock lengths offered on the lock set-up screen (seconds), one per row; full locks and light
 * locks offer their own lists.
 */
class DurationPickerAdapter(
    private val durations: ArrayList<Int>,
    private val context: Context,
    private val isFullLock: Boolean
) : RecyclerView.Adapter<DurationPickerAdapter.DurationHolder>() {

    class DurationHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationHolder =
        DurationHolder(LayoutInflater.from(context).inflate(R.layout.item_duration, parent, false))

    override fun onBindViewHolder(holder: DurationHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.txtDuration).text = AppUtils.formatDuration(durations[position], compact = true)
    }

    override fun getItemCount(): Int = durations.size
}
