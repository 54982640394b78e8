/*
 * Shows a titled list dialog of actions for one feed activity item and hands the tapped index to
 * FeedOptionsDialogListener, together with the item's username, name, context and avatarUrl.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.viewmodel.ActivityItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ActivityMenuHandler(
    private val fragment: ActivityFeedFragment
): (ActivityItem) -> Unit {

    override fun invoke(activity: ActivityItem) {
        fragment.activity?.let { context ->
            val options = arrayListOf("Report user", "Block user")
            // The unfollow entry is added only when avatarUrl is non-null, so Feature feedback
            // sits at index 3 with it and at index 2 without it.
            activity.avatarUrl?.let { options.add("Unfollow this user") }
            options.add("Feature feedback")
            MaterialAlertDialogBuilder(context).apply {
                setTitle("Activity menu")
                setItems(
                    options.toTypedArray<CharSequence>(),
                    FeedOptionsDialogListener(
                        fragment, activity.username,
                        activity.name, context,
                        activity.avatarUrl
                    )
                )
            }.create().show()
        }
    }
}
