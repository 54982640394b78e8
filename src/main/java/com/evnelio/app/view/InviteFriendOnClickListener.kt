/*
 * Builds a Branch content object and link properties for the stored profile username, then asks
 * Branch for a short URL. This same object is passed as the callback. When the link arrives,
 * onLinkCreate hands it to the system share chooser as plain text.
 */
package com.evnelio.app.view

import android.content.Intent
import android.view.View
import com.evnelio.app.model.storage.UserInfo
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

/**
 * Shares a Branch link that makes the receiver follow this user (read back as followUsername by
 * LaunchActivity).
 */
class InviteFriendOnClickListener(private val activity: FLPFriendsListActivity) : View.OnClickListener, Branch.BranchLinkCreateListener {
    override fun onClick(v: View) {
        // Without a stored profile username the click does nothing and no link is requested.
        val username = UserInfo.profileUsername ?: return
        val buo = BranchUniversalObject().apply {
            // For username "ann" the identifier becomes "followUser/ann".
            setCanonicalIdentifier("followUser/$username")
            setTitle("Follow me on Evnelio")
            setContentDescription("Download Evnelio and follow my progress")
            setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
        }
        val lp = LinkProperties().apply {
            setFeature("invite friend")
            setCampaign("friend invite")
            // The username also travels as a control parameter inside the link data, apart from
            // the canonical identifier.
            addControlParameter("followUsername", username)
        }
        // Generation is asynchronous; the URL or error comes back through onLinkCreate on this
        // listener.
        buo.generateShortUrl(activity, lp, this)
    }

    override fun onLinkCreate(url: String?, error: BranchError?) {
        // A failed or empty result ends silently, with no share sheet shown.
        if (error != null || url == null) return
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        activity.startActivity(Intent.createChooser(sendIntent, null))
    }
}
