package com.evnelio.app.adapters

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.activities.ContentSelectActivity
import com.evnelio.app.backend.Task
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.util.AppUtils

/**
 * Lists the presets of a content card on ContentSelectActivity in the card's text colour: each
 * preset's name and length, under the sponsor's sound name. A tap downloads the preset's audio
 * with the activity's DownloadManager to where its download-complete receiver looks for it
 * ("<app downloads>/Evnelio/<file name>") and shows the progress dialog; the receiver then starts the lock.
 */
class PresetAdapter(
    private val presets: ArrayList<Task>,
    private val activity: ContentSelectActivity,
    private val textColor: Int,
    private val soundName: String?
) : RecyclerView.Adapter<PresetAdapter.PresetHolder>() {

    class PresetHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetHolder =
        PresetHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_relationship, parent, false))

    override fun onBindViewHolder(holder: PresetHolder, position: Int) {
        val preset = presets[position]
        listOf(R.id.nameLabel, R.id.usernameLabel, R.id.detailLabel).forEach {
            holder.itemView.findViewById<TextView>(it).setTextColor(textColor)
        }
        holder.itemView.findViewById<TextView>(R.id.nameLabel).text = preset.name
        holder.itemView.findViewById<TextView>(R.id.usernameLabel).text = AppUtils.formatDuration(preset.duration)
        holder.itemView.findViewById<TextView>(R.id.detailLabel).text = soundName ?: ""
        holder.itemView.setOnClickListener {
            val file = Uri.parse(preset.fileUrl)
            val request = DownloadManager.Request(file)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "Evnelio/" + file.lastPathSegment)
            activity.preset = preset
            activity.downloadId = activity.getDownloadManager()?.enqueue(request) ?: 0
            activity.progressDialog = MessageDialog.create(activity, MessageDialog.DialogState.Loading).apply {
                setTitleText(activity.getString(R.string.generic_please_wait))
                show()
            }
        }
    }

    override fun getItemCount(): Int = presets.size
}
