/*
 * Click listener that closes the manage-tags screen by finishing its activity.
 */
package com.evnelio.app.view

import android.view.View

class ManageTagsCloseListener(
    private val activity: FLPManageTagsActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
