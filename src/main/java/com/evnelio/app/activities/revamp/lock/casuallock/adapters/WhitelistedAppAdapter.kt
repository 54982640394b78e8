/*
 * Shows each whitelisted app as a one-line row with its icon at the start. Taps are reported by
 * position only, so the caller looks the app up in its own list.
 */
package com.evnelio.app.activities.revamp.lock.casuallock.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.backend.WhitelistedApp

/** The apps the full lock lets the user open, with their icons; a tap passes the app's position on. */
class WhitelistedAppAdapter(
    private val apps: List<WhitelistedApp>,
    private val onAppClick: (Int) -> Unit
) : RecyclerView.Adapter<WhitelistedAppAdapter.AppHolder>() {

    class AppHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppHolder =
        AppHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val app = apps[position]
        /**
         * An app without a label is shown by its package name.
         */
        holder.text.text = app.label ?: app.packageName
        /**
         * A null icon leaves the start of the row empty. Otherwise the drawable's own size is used
         * as its bounds.
         */
        holder.text.setCompoundDrawablesWithIntrinsicBounds(app.icon, null, null, null)
        holder.text.setOnClickListener { onAppClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = apps.size
}
