package com.evnelio.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.data.Log2
import io.realm.Realm

/**
 * Lists the blocked users of BlockedListActivity. It holds the activity's list of block ids and
 * reads each block, and the blocked user, from Realm.
 */
class BlockedUserAdapter(private val context: Context, private val blockIds: ArrayList<String>) :
    RecyclerView.Adapter<RelationshipListAdapter.UserHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationshipListAdapter.UserHolder =
        RelationshipListAdapter.UserHolder(LayoutInflater.from(context).inflate(R.layout.list_item_relationship, parent, false))

    override fun onBindViewHolder(holder: RelationshipListAdapter.UserHolder, position: Int) {
        val realm = Realm.getDefaultInstance()
        val block = realm.where(Log2::class.java).equalTo("blockId", blockIds[position]).findFirst()
        realm.close()
        holder.bind(block?.blocked, null)
    }

    override fun getItemCount(): Int = blockIds.size
}
