/*
 * Logs the tap with the picker's source and opens the manage-tags screen if the picker still has
 * an activity. It dismisses the picker in both cases.
 */
package com.evnelio.app.view.ui.dialogs

import android.content.Intent
import android.view.View
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.FLPManageTagsActivity

class ManageTagsClickListener(private val fragment: TagPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        Analytics.track("tap add tag", hashMapOf("source" to fragment.source))
        fragment.activity?.also {
            fragment.startActivity(Intent(it, FLPManageTagsActivity::class.java))
        }

        fragment.dismiss()
    }
}
