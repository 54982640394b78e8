/*
 * Displays one announcement at a time from a list received through intent extras, with up and down
 * buttons to step through it. onCreate reads the group code, the list and the start position
 * before the first showSelectedAnnouncement call, and every step repeats that call. Each shown
 * announcement is marked seen and its position is added to groupReadMessages. That list is put
 * back as the activity result, so the caller can learn which positions were read.
 */
package com.evnelio.app.activities

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evnelio.app.R
import com.evnelio.app.backend.Analytics
import com.evnelio.app.backend.AnnouncementSeens
import com.evnelio.app.backend.FormatUtils
import com.evnelio.app.network.GetAnnouncementResultItem

class MsgGroupDetails : AppCompatActivity() {

    private var groupCode: String? = null
    private var announcements: ArrayList<GetAnnouncementResultItem>? = null
    private var selectedPosition = 0

    /**
     * Positions, not Ids, of the announcements shown in this session, kept without duplicates.
     */
    private var groupReadMessages = ArrayList<Int?>()

    /**
     * true dims the button to half alpha (127) and false restores full alpha (255). This marks the
     * ends of the list and a press in progress.
     */
    private fun setButtonAlpha(isEnabled: Boolean, item: ImageView) {
        if (isEnabled)
            item.imageAlpha = 127
        else
            item.imageAlpha = 255
    }

    private fun showSelectedAnnouncement() {
        announcements.let {
            if (!announcements.isNullOrEmpty()) {
                val selected = announcements!!.get(selectedPosition)

                if (!groupReadMessages.contains(selectedPosition)) {
                    groupReadMessages.add(selectedPosition)
                }

                // The result is replaced on every view, so when the activity finishes it carries
                // every position read so far, under result code 3001.
                val intent = Intent()
                intent.putExtra("groupReadMessages", groupReadMessages)
                setResult(3001, intent)

                // Passes the Id to both AnnouncementSeens calls and sets Seen on the in-memory
                // item.
                AnnouncementSeens.markAnnouncementSeen(this, selected.Id)
                AnnouncementSeens.removeAnnouncement(groupCode, selected.Id)
                selected.Seen = true

                findViewById<TextView>(R.id.msg_Subject).text = selected.Subject
                findViewById<TextView>(R.id.msg_SentBy).text = getString(R.string.msgGroupDetails_sentBy_label, selected.SentBy)
                findViewById<TextView>(R.id.msg_SeenBy).text = resources.getQuantityString(R.plurals.msgDetails_readCount, selected.SeenCount, selected.SeenCount)
                findViewById<TextView>(R.id.msg_TimeSent).text = selected.TimeSentFullDate

                findViewById<TextView>(R.id.msg_bodytxt).apply {
                    text = FormatUtils.fromHtmlWithImages(selected.Body, this, this@MsgGroupDetails)
                    movementMethod = LinkMovementMethod.getInstance()
                }

                // Both buttons are reset to full alpha, then dimmed at the ends. With three items,
                // position 0 dims up and position 2 dims down; a single item dims both.
                setButtonAlpha(false, findViewById<ImageButton>(R.id.msg_upbutton))
                setButtonAlpha(false, findViewById<ImageButton>(R.id.msg_downbutton))

                if (selectedPosition == 0) {
                    setButtonAlpha(true, findViewById<ImageButton>(R.id.msg_upbutton))
                }

                if (selectedPosition == announcements!!.size - 1)
                    setButtonAlpha(true, findViewById<ImageButton>(R.id.msg_downbutton))

                Analytics.track(Analytics.Event("message_view").apply {
                    add("group_code", groupCode)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.msg_announcement_details)

        // Missing extras keep the defaults. A null list shows nothing, and a start position
        // outside the list makes the get in showSelectedAnnouncement throw.
        intent?.apply {
            if (hasExtra("groupCode"))
                groupCode = getStringExtra("groupCode")

            if (hasExtra("groupAnnouncements"))
                announcements = getParcelableArrayListExtra("groupAnnouncements")

            if (hasExtra("groupAnnouncementPosition"))
                selectedPosition = getIntExtra("groupAnnouncementPosition", 0)
        }

        findViewById<ImageButton>(R.id.backButton).setOnClickListener {
            finish()
        }

        // Returning true on ACTION_DOWN is what lets this view receive the matching ACTION_UP. The
        // dim from the press is undone only when a step happens and showSelectedAnnouncement
        // resets the alphas.
        findViewById<ImageButton>(R.id.msg_upbutton).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    setButtonAlpha(true, findViewById<ImageButton>(R.id.msg_upbutton))
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    if (selectedPosition > 0) {
                        selectedPosition--
                        showSelectedAnnouncement()
                    }
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        findViewById<ImageButton>(R.id.msg_downbutton).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    setButtonAlpha(true, findViewById<ImageButton>(R.id.msg_downbutton))
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    // With a null list the bound is -1, so no step is taken.
                    if (selectedPosition < (announcements?.size ?: 0) - 1) {
                        selectedPosition++
                        showSelectedAnnouncement()
                    }
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        showSelectedAnnouncement()
    }
}
