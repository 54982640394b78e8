package com.evnelio.app.view

import android.view.View

/**
 * Constructs an event listener to respond when the user tries to tag a session.
 */
class TagDialogClickListener(private val options: TimeTagViewBinder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The binder's listener owns the dialog; this only forwards the tap.
        options.listener.showTagDialog()
    }
}
