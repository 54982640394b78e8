/*
 * Closes the focus setup activity when its back control is clicked.
 */
package com.evnelio.app.view

import android.view.View

class FocusSetupBackClickListener(
    private val activity: FLPFocusSetupActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
