/*
 * Receives the result of creating a Branch link for the group screen and, on success, offers the
 * URL as plain text.
 */
package com.evnelio.app.view

import android.content.Intent
import io.branch.referral.Branch
import io.branch.referral.BranchError

/**
 * Shares a created link through the system chooser.
 */
class BranchShareCallback(val activity: FLPGroupActivity)
    : Branch.BranchLinkCreateListener {
    override fun onLinkCreate(url: String?, error: BranchError?) {
        // On an error or a missing URL the callback returns silently, with no message to the user.
        if (error != null || url == null) {
            return
        }

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        activity.startActivity(shareIntent)
    }

}
