/*
 * Shows each sound's title as a single-line platform row and reports taps with the sound and its
 * position. The list is only read, in the order it was given.
 */
package com.evnelio.app.activities.revamp.lock.casuallock.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.base.retrofit.models.Content

/** The wellness hub's sounds in a row; a tap passes the sound and its position on. */
class SoundAdapter(
    private val sounds: List<Content>,
    private val onSoundClick: (Content, Int) -> Unit
) : RecyclerView.Adapter<SoundAdapter.SoundHolder>() {

    class SoundHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundHolder =
        SoundHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: SoundHolder, position: Int) {
        holder.text.text = sounds[position].title
        /**
         * Both the item and the position come from bindingAdapterPosition at tap time, so they
         * match where the row sits when tapped, not where it was bound.
         */
        holder.text.setOnClickListener { onSoundClick(sounds[holder.bindingAdapterPosition], holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = sounds.size
}
