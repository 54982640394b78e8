/*
 * Reads the group's classTimes on each bind and count, and a null group gives an empty list. Each
 * row reuses the relationship list layout. The name line lists the days, the username line shows
 * the start time, and the detail line shows the length in minutes.
 */
package com.evnelio.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.backend.ClassTime
import com.evnelio.app.backend.Group
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * Lists a group's weekly class times on GroupDetailsActivity: the days (0 = Sunday) and the start
 * time of each slot, with its length.
 */
class GroupScheduleAdapter(private val context: Context, private var group: Group?) :
    RecyclerView.Adapter<GroupScheduleAdapter.ClassTimeHolder>() {

    class ClassTimeHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun updateGroup(group: Group?) {
        this.group = group
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassTimeHolder =
        ClassTimeHolder(LayoutInflater.from(context).inflate(R.layout.list_item_relationship, parent, false))

    override fun onBindViewHolder(holder: ClassTimeHolder, position: Int) {
        val classTime: ClassTime = group!!.classTimes[position]
        val dayNames = DateFormatSymbols.getInstance().shortWeekdays
        holder.itemView.findViewById<TextView>(R.id.nameLabel).text =
            classTime.Day.joinToString(", ") { dayNames[it + 1] }
        holder.itemView.findViewById<TextView>(R.id.usernameLabel).text =
            String.format(Locale.getDefault(), "%02d:%02d", classTime.StartHour, classTime.StartMinute)
        holder.itemView.findViewById<TextView>(R.id.detailLabel).text =
            if (classTime.Duration > 0) context.resources.getQuantityString(R.plurals.group_class_minutes, classTime.Duration, classTime.Duration) else ""
    }

    override fun getItemCount(): Int = group?.classTimes?.size ?: 0
}
