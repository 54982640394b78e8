/*
 * Closes the email login screen on click by finishing its activity.
 */
package com.evnelio.app.view

import android.view.View

class EmailLoginCloseClickListener(val activity: FLPEmailLoginActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
