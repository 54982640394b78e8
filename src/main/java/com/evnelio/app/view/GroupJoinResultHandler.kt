/*
 * Reports a group join outcome. True shows the joined message through AppUtils.showSnackbar with a
 * fixed numeric argument, and false shows a short snackbar with the generic error string.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import com.evnelio.app.util.AppUtils
import com.google.android.material.snackbar.Snackbar

internal class GroupJoinResultHandler(private val activity: FLPGroupActivity) : (Boolean) -> Unit {
    override fun invoke(joined: Boolean) {
        if (joined) {
            AppUtils.showSnackbar(activity, activity.binding.root, "You've joined the group", 2132017530)
        } else {
            Snackbar.make(activity.binding.root, activity.getString(R.string.generic_error), Snackbar.LENGTH_SHORT).show()
        }
    }
}
