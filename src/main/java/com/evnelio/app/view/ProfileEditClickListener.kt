package com.evnelio.app.view

import android.content.Intent
import android.view.View

/**
 * Navigates to FLPEditAccountActivity from the profile page edit button.
 */
internal class ProfileEditClickListener(private val profileContext: FLPProfileActivity) : View.OnClickListener {
    /**
     * Starts the edit-account activity so the user can update their profile.
     */
    override fun onClick(view: View) {
        // The profile activity is the launch context, so the edit screen sits above the profile.
        val editPage = Intent(profileContext, FLPEditAccountActivity::class.java)
        profileContext.startActivity(editPage)
    }
}
