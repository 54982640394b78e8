package com.evnelio.app.view

import android.view.View

/**
 * Blue is a free theme: it is selected at once and its card outlined by the blueSelected observer.
 */
internal class ManageShortcutBlueClickListener(private val activity: FLPManageShortcutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.selectColor("blue")
    }
}
