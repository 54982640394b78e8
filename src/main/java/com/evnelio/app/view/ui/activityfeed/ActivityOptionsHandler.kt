package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.viewmodel.ActivityItem

/** Shows the options dialog for an activity feed item */
internal class ActivityOptionsHandler(private val fragment: ActivityFeedFragment) : (ActivityItem) -> Unit {
    override fun invoke(item: ActivityItem) {
        val isPrivate = item.isPrivate
        // Nothing is shown when the fragment has no activity.
        fragment.activity?.also { context ->
            com.google.android.material.dialog.MaterialAlertDialogBuilder(context).apply {
                setTitle("My activity")
                // Entries are always details, a public or private toggle, then delete. Which
                // toggle appears depends on isPrivate, which is also passed to the click listener.
                val menuItems = mutableListOf("View activity details")
                if (isPrivate) {
                    menuItems.add("Make activity public")
                } else {
                    menuItems.add("Make activity private")
                }
                menuItems.add("Delete activity")
                setItems(
                    menuItems.toTypedArray(),
                    ActivityItemOptionsListener(context, item.activityId, fragment, item.activityType, isPrivate)
                )
            }.create().show()
        }
    }
}
