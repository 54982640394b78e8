/*
 * Opens a group link in any app that can view it; when no app can, it offers a dialog to copy the
 * link instead.
 */
package com.evnelio.app.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.evnelio.app.util.AppUtils

internal class OpenLinkHandler(private val activity: FLPGroupActivity) : (String) -> Unit {
    override fun invoke(link: String) {
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivity(intent)
        } catch (noAppFound: ActivityNotFoundException) {
            AppUtils.showAlertDialog(
                activity = activity,
                title = "Failed to open link",
                message = "Would you like to copy the link to your clipboard?",
                positiveButtonText = "Copy",
                negativeButtonText = "Cancel",
                listener = GroupLinkCopyClickListener(
                    activity = activity,
                    text = link
                )
            )
        }
    }
}
