/*
 * Holds only relationship ids and which side to show. On each bind it opens the default Realm,
 * finds the Schedule with that relationshipId and binds the chosen user. updateRelationships swaps
 * both the ids and the side and redraws every row. The activity and blocked-user lists also bind
 * this row layout through UserHolder.
 */
package com.evnelio.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.data.Category2
import com.evnelio.app.data.Schedule
import io.realm.Realm

/**
 * Lists the followers or the followed users of FriendListActivity. It holds the activity's list of
 * relationship ids and reads each relationship from Realm: for followers the other user is the
 * source, for following the target.
 */
class RelationshipListAdapter(
    private val context: Context,
    private var relationshipIds: List<String>,
    private var showingFollowers: Boolean
) : RecyclerView.Adapter<RelationshipListAdapter.UserHolder>() {

    class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(user: Category2?, detail: String?) {
            // Missing name parts are dropped before joining. A user with only a first name
            // therefore shows it without a trailing space, and a null user shows an empty name.
            val name = listOfNotNull(user?.firstName, user?.lastName).joinToString(" ")
            itemView.findViewById<TextView>(R.id.nameLabel).text = name
            itemView.findViewById<TextView>(R.id.usernameLabel).text = user?.username ?: ""
            val detailLabel = itemView.findViewById<TextView>(R.id.detailLabel)
            detailLabel.text = detail ?: ""
            // The detail line is hidden when there is nothing to show, so rows without detail take
            // no space for it.
            detailLabel.visibility = if (detail.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun updateRelationships(relationshipIds: List<String>, showingFollowers: Boolean) {
        this.relationshipIds = relationshipIds
        this.showingFollowers = showingFollowers
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder =
        UserHolder(LayoutInflater.from(context).inflate(R.layout.list_item_relationship, parent, false))

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val realm = Realm.getDefaultInstance()
        val relationship = realm.where(Schedule::class.java).equalTo("relationshipId", relationshipIds[position]).findFirst()
        realm.close()
        // If no relationship matches the id, the user passed is null, and the row's labels stay
        // empty.
        holder.bind(if (showingFollowers) relationship?.sourceUser else relationship?.targetUser, null)
    }

    override fun getItemCount(): Int = relationshipIds.size
}
