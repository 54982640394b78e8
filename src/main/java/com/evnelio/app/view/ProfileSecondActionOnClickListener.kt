package com.evnelio.app.view

import android.view.View

/** Follow button of another user's profile: follows or unfollows. */
class ProfileSecondActionOnClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.saveStatus()
    }
}
