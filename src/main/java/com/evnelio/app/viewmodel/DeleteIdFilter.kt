package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.ActivityFeedUpdates

internal object DeleteIdFilter : Function1<ListItem, Boolean> {
    override fun invoke(it: ListItem): Boolean {
        // Only ActivityItem rows can match; every other ListItem type yields false.
        return if (it is ActivityItem) {
            it.activityId == ActivityFeedUpdates.deleteID
        } else {
            false
        }
    }
}
