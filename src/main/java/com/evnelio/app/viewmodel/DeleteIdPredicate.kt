/*
 * True only for an ActivityItem whose activityId equals ActivityFeedUpdates.deleteID, which is
 * read again on each call.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.ActivityFeedUpdates

internal object DeleteIdPredicate : Function1<ListItem, Boolean> {
    override fun invoke(it: ListItem): Boolean {
        return if (it is ActivityItem) {
            it.activityId == ActivityFeedUpdates.deleteID
        } else {
            false
        }
    }
}
