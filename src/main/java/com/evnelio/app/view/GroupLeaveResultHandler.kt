/*
 * Reports a group leave outcome. True, despite the parameter name joined, shows the left-group
 * message, and false shows a short snackbar with the access-denied string.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import com.evnelio.app.util.AppUtils
import com.google.android.material.snackbar.Snackbar

internal class GroupLeaveResultHandler(private val activity: FLPGroupActivity) : (Boolean) -> Unit {
    override fun invoke(joined: Boolean) {
        if (joined) {
            AppUtils.showSnackbar(activity, activity.binding.root, "You've left the group", 2132017510)
        } else {
            Snackbar.make(activity.binding.root, activity.getString(R.string.toast_access_denied), Snackbar.LENGTH_SHORT).show()
        }
    }
}
