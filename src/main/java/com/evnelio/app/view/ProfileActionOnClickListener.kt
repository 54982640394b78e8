package com.evnelio.app.view

import android.view.View

/** Share-daily-progress button: flips sharing and uploads it. */
class ProfileActionOnClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.toggleShareDailyProgress()
    }
}
