package com.evnelio.app.adapters

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.backend.RelationshipActivity
import com.evnelio.app.data.Schedule
import io.realm.Realm

/**
 * Lists the friend activity of FriendActivityActivity: the friend (from the relationship stored in
 * Realm), the latest activity and how long ago it was, relative to when the feed was last loaded.
 */
class ActivityListAdapter(private val context: Context, private val activities: ArrayList<RelationshipActivity>) :
    RecyclerView.Adapter<RelationshipListAdapter.UserHolder>() {

    private var lastSeen = System.currentTimeMillis()

    /** Called after the feed was reloaded: times are shown relative to now again. */
    fun refreshLastSeen() {
        lastSeen = System.currentTimeMillis()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationshipListAdapter.UserHolder =
        RelationshipListAdapter.UserHolder(LayoutInflater.from(context).inflate(R.layout.list_item_relationship, parent, false))

    override fun onBindViewHolder(holder: RelationshipListAdapter.UserHolder, position: Int) {
        val activity = activities[position]
        val realm = Realm.getDefaultInstance()
        val relationship = realm.where(Schedule::class.java).equalTo("relationshipId", activity.relationshipId).findFirst()
        realm.close()
        val time = activity.lastActivityTime?.let {
            DateUtils.getRelativeTimeSpanString(it.time, lastSeen, DateUtils.MINUTE_IN_MILLIS).toString()
        }
        holder.bind(relationship?.targetUser, listOfNotNull(activity.activityMessage.ifEmpty { null }, time).joinToString(" · "))
    }

    override fun getItemCount(): Int = activities.size
}
