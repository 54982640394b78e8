/*
 * A dialog button handler that puts the given group link on the clipboard as plain text labeled
 * Group link, then dismisses the dialog.
 */
package com.evnelio.app.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface

class GroupLinkCopyClickListener(
    val activity: FLPGroupActivity,
    val text: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("Group link", text))

        // Throws NullPointerException if called with a null dialog.
        dialog!!.dismiss()
    }
}
