package com.evnelio.app.view

import android.view.KeyEvent
import android.view.View

class EnterKeyRefreshListener(private val activity: FLPEmailLoginActivity) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN) {
            activity.hideKeyboard()
            activity.viewModel.sendEmail()
        }
        // Returns true only for Enter, so other key events reach the text field.
        return keyCode == KeyEvent.KEYCODE_ENTER
    }
}
