package com.evnelio.app.view

import android.view.KeyEvent
import android.view.View

class EnterKeyRefreshListener(private val activity: FLPEmailLoginActivity) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.hideKeyboard()
            activity.viewModel.sendEmail()
        }
        // Returns true for every key, so all key events are consumed, not only Enter.
        return true
    }
}
