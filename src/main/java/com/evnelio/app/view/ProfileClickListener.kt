/*
 * Hides the profile activity's keyboard on any click.
 */
package com.evnelio.app.view

import android.view.View

class ProfileClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.hideKeyboard()
    }
}
