/*
 * One click finishes the profile activity; the clicked view is not read.
 */
package com.evnelio.app.view

import android.view.View

/** Closes the profile screen. */
class ProfileCloseOnClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
