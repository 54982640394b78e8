package com.evnelio.app.activities.revamp.lock.casuallock.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The wellness topics as a row of chips; a tap passes the topic's position on. */
class WellnessChipsAdapter(
    private val topics: List<String>,
    private val onTopicClick: (Int) -> Unit
) : RecyclerView.Adapter<WellnessChipsAdapter.ChipHolder>() {

    class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder =
        ChipHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        holder.text.text = topics[position]
        holder.text.setOnClickListener { onTopicClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = topics.size

    companion object {
        /** The categories the lock screen's wellness hub is asked for. */
        val topics = listOf("featured", "meditation", "movement", "music", "nature")
    }
}
