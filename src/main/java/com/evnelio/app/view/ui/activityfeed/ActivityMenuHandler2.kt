/*
 * Opens a dialog of actions for an activity item on the thread screen, picking one list for
 * another user's activity and another for the user's own by the item's isOther flag. Each dialog
 * gets a click listener that receives the tapped row's position, so the row order built here must
 * match what UserActionDialogListener and SessionActionDialogListener expect.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.viewmodel.ActivityItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows the options menu of an activity in a thread.
 */
internal class ActivityMenuHandler2(
    private val activity: ActivityThreadActivity,
) : (ActivityItem) -> Unit {

    override fun invoke(item: ActivityItem) {
        // isOther is built from !myActivity, so it is false for the user's own activity and
        // owners get the "My activity" menu.
        if (item.isOther) {
            val dialogBuilder = MaterialAlertDialogBuilder(activity)
            dialogBuilder.setTitle("Activity menu")
            val options = arrayListOf("Report user", "Block user")
            val relationshipId = item.avatarUrl
            // Unfollow is added only when avatarUrl is non-null, so Feature feedback sits at
            // position 3 with it and at position 2 without it; the listener gets null in that
            // case.
            if (relationshipId != null) options.add("Unfollow this user")
            options.add("Feature feedback")
            val optionsArray = options.toTypedArray()
            dialogBuilder.setItems(optionsArray,
                UserActionDialogListener(
                    activity,
                    item.username,
                    item.name,
                    relationshipId
                ))
            dialogBuilder.create().show()
        } else {
            val isPrivate = item.isPrivate
            val dialogBuilder = MaterialAlertDialogBuilder(activity)
            dialogBuilder.setTitle("My activity")
            val options = arrayListOf("View activity details")
            // The visibility row is always at position 1 and names the opposite of the current
            // state; the current isPrivate value is passed on to the listener as well.
            if (isPrivate) options.add("Make activity public")
            else options.add("Make activity private")
            options.add("Delete activity")
            val optionsArray = options.toTypedArray()
            dialogBuilder.setItems(optionsArray,
                SessionActionDialogListener(activity, item.activityId, isPrivate))
            dialogBuilder.create().show()
        }
    }
}
