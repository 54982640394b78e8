/*
 * Turns a network result of user activities into feed rows. Each activity gets a headline chosen
 * by its type and by whether it is the user's own, plus a "time ago" label built from the largest
 * non-zero duration part. It also gets avatar art from Avatar.findAvatar. The feed is marked
 * successful on every emission, and filteredPosts is replaced only when a Success carries data.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.OldUserActivityResultItem
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Avatar
import kotlinx.coroutines.flow.FlowCollector

class FeedItemsCollector(
    private val viewModel: FLPUserFeedViewModel
) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        // This runs before the check below, so an error or empty result still sets the feed to
        // success and leaves the old list in place.
        viewModel.feed.setSuccess()
        if (value is NetworkResult.Success && value.data != null) {
            val activities = value.data as ArrayList<OldUserActivityResultItem>
            val mappedItems = activities.map { activity ->
                val isUser = activity.relationshipId.contains("00000000")
                var displayName = activity.profileUsername ?: activity.firstName
                val type = activity.activityType
                // Session types read "You" for the user, and new-friend rows drop the name. Any
                // unlisted type other than Support gets an empty headline. Example: another user's
                // DailyGoalReached with name "A" becomes "A's daily goal".
                displayName =
                    if (type == ActivityType.Session.value || type == ActivityType.FocusLockSession.value) {
                        if (isUser) "You" else displayName
                    } else if (type == ActivityType.NewFriend.value) {
                        "You have a new friend"
                    } else if (type == ActivityType.DailyGoalReached.value) {
                        if (isUser) "Daily goal reached" else "$displayName's daily goal"
                    } else if (type == ActivityType.FirstMoment.value) {
                        if (isUser) "You completed your first session" else "$displayName's first session"
                    } else {
                        if (type == ActivityType.Support.value) "$displayName's cheered you on" else ""
                    }

                // This is the seconds since lastActivityTime, which is treated as epoch seconds; a
                // timestamp in the future gives a negative value.
                val elapsedSeconds = (System.currentTimeMillis() / 1000 - activity.lastActivityTime).toInt()
                var elapsedText = ""
                // A negative elapsed time leaves the label empty, so the row reads just " ago".
                if (elapsedSeconds >= 0) {
                    elapsedText = "0m"
                    if (elapsedSeconds != 0) {
                        // Parts are seconds, minutes, hours, days, weeks; the largest non-zero one is shown
                        val parts = AppUtils.splitDuration(elapsedSeconds, false)
                        val weeks = parts[4].toInt()
                        val days = parts[3].toInt()
                        val hours = parts[2].toInt()
                        val minutes = parts[1].toInt()
                        val seconds = parts[0].toInt()
                        // Example: 90000 seconds is 1 day and 1 hour, so only "1d" is shown.
                        if (weeks > 0) {
                            elapsedText = "${weeks}w"
                        } else if (days > 0) {
                            elapsedText = "${days}d"
                        } else if (hours > 0) {
                            elapsedText = "${hours}h"
                        } else if (minutes > 0) {
                            elapsedText = "${minutes}m"
                        } else if (seconds > 0) {
                            elapsedText = "${seconds}s"
                        }
                    }
                }
                val timeAgo = "$elapsedText ago"
                // A non-null avatarColor on the activity wins over the color from the lookup.
                val avatarInfo = Avatar.findAvatar(activity.avatar, activity.username)
                val summaryItem = SummaryItem(
                    activity.username,
                    displayName,
                    activity.mostRecentActivity,
                    timeAgo,
                    avatarInfo.avatarRes,
                    avatarInfo.ringRes,
                    activity.avatarColor ?: avatarInfo.color
                )
                summaryItem
            }
            // The whole list is swapped at once, so observers see one update per emission.
            viewModel.filteredPosts.value = ArrayList(mappedItems)
        }
    }
}
