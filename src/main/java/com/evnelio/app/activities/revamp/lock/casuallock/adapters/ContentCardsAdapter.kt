/*
 * Binds each Content in the given list to a two-line platform row, with the title above the
 * author, and hands taps back through the callback. The list is only read by position and is never
 * changed here, so the row count and the rows follow the list as it was given.
 */
package com.evnelio.app.activities.revamp.lock.casuallock.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.base.retrofit.models.Content

/** The wellness hub's tracks as cards (title and author); a tap passes the track and its position on. */
class ContentCardsAdapter(
    private val contents: List<Content>,
    private val onContentClick: (Content, Int) -> Unit
) : RecyclerView.Adapter<ContentCardsAdapter.CardHolder>() {

    class CardHolder(val title: TextView, val author: TextView, root: ViewGroup) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val root = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false) as ViewGroup
        return CardHolder(root.findViewById(android.R.id.text1), root.findViewById(android.R.id.text2), root)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val content = contents[position]
        holder.title.text = content.title
        holder.author.text = content.author
        // The position is read when the row is tapped, not captured at bind time, so the callback
        // gets the row's current place in the adapter.
        holder.itemView.setOnClickListener { onContentClick(contents[holder.bindingAdapterPosition], holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = contents.size
}
