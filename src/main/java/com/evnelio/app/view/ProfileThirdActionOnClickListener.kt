package com.evnelio.app.view

import android.view.View

/** Removes the user shown as a follower of this user. */
class ProfileThirdActionOnClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.reloadFollowers()
    }
}
