/*
 * Closes the manage-shortcut screen by finishing its activity on click.
 */
package com.evnelio.app.view

import android.view.View

internal class ManageShortcutCloseListener(private val activity: FLPManageShortcutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
