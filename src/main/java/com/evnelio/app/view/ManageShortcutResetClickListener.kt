package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.dpToPx

class ManageShortcutResetClickListener(private val activity: FLPManageShortcutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clear every card's stroke first so that only the red card ends up highlighted.
        activity.removeCardStrokes()
        activity.binding.redCard.strokeWidth = 3.dpToPx()
        activity.viewModel.selectRed()
    }
}
