/*
 * Turns activity results into styled feed items and replaces one of the view model's lists with
 * them. Results of types 1, 3, 4 and 5 that have a username become ActivityItems. Each item's
 * message is the actor's name in bold and white, then a type-specific phrase, plus a relative or
 * calendar date. The pair's Boolean picks the following or global list, and publishVisibleItems
 * runs after the replacement.
 */
package com.evnelio.app.view.ui.activityfeed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import com.evnelio.app.R
import com.evnelio.app.model.UserActivityResultItem
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Avatar
import com.evnelio.app.viewmodel.ActivityItem
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class ActivityFeedItemsBuilder(
    private val fragment: ActivityFeedFragment
) : Function1<Pair<ArrayList<UserActivityResultItem>, Boolean>, Unit> {
    override fun invoke(data: Pair<ArrayList<UserActivityResultItem>, Boolean>) {
        val response = data.first
        val isFollowing = data.second
        // Activity types that are shown in the feed
        val postableActivityTypes = arrayListOf(1, 3, 4, 5)
        // A detached fragment has no context, so the whole update is skipped and both lists keep
        // their old contents.
        val context = fragment.context ?: return
        val newItems = response.filter {
            postableActivityTypes.contains(it.activityType) && it.username != null
        }.map {
            // Own activity uses the signed-in user's stored name; for other users the name falls
            // back from profile username to first name to a fixed label.
            val name = if (it.myActivity) UserInfo.profileUsername ?: UserInfo.firstName
            else it.profileUsername ?: it.firstName ?: "Your friend"
            val message = SpannableStringBuilder("$name")
            // Set "name" bold and in new color
            var boldTypeface = ResourcesCompat.getFont(
                context,
                R.font.dina_medium
            )
            // The span carries the loaded font's style constant over the name; if the font can't
            // be loaded the name is left unstyled but is still colored.
            if (boldTypeface != null)
                message.setSpan(
                    StyleSpan(boldTypeface.style),
                    0, name.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            // Exclusive-exclusive spans don't grow when text is appended at their end, so the
            // phrase added below does not take on the name's style or color.
            message.setSpan(
                ForegroundColorSpan(context.getColor(R.color.evnelio_white)),
                0, name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Add activity specific details
            when (it.activityType) {
                // For types 1 and 5 with a tag such as focus, the message reads "<name> completed
                // #focus for <duration>", with the tag and duration bold. Without a tag it is just
                // the name.
                1, 5 -> {
                    if (it.sessionTag != null) {
                        message.append(" completed ")
                        // start is taken before each append so the bold span covers exactly the
                        // newly added text.
                        var start = message.length
                        message.append("#${it.sessionTag}")
                        if (boldTypeface != null)
                            message.setSpan(
                                StyleSpan(boldTypeface.style),
                                start, message.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        message.append(" for ")
                        start = message.length
                        message.append(AppUtils.formatDurationWithDefaults(it.sessionDuration))
                        if (boldTypeface != null)
                            message.setSpan(
                                StyleSpan(boldTypeface.style),
                                start, message.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                    }
                }
                3 -> {
                    message.append(" reached their daily goal")
                }
                4 -> {
                    message.append(" completed their first session")
                }
            }

            val today = ZonedDateTime.now()
            val yesterday = today.minusDays(1)
            val dayBeforeYesterday = yesterday.minusDays(1)
            // sessionEnd is epoch seconds, read in the device's default zone to match now() above.
            val localDate = ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(it.sessionEnd),
                ZoneId.systemDefault()
            )

            // Day-of-year alone repeats every year, so the year is compared too. Yesterday and two
            // days ago come from minusDays, so they still match across a year boundary. Anything
            // older is formatted as month and day, with the year added when it differs from the
            // current one.
            val formattedTimestamp = if (localDate.dayOfYear == today.dayOfYear &&
                localDate.year == today.year
            ) "today" else
                if (localDate.dayOfYear == yesterday.dayOfYear &&
                        localDate.year == yesterday.year
                ) "yesterday" else
                    if (localDate.dayOfYear == dayBeforeYesterday.dayOfYear &&
                            localDate.year == dayBeforeYesterday.year
                    ) "2 days ago" else {
                        val pattern = if (localDate.year == today.year)
                            "MMM d" else "MMM d, yyyy"
                        DateTimeFormatter.ofPattern(pattern)
                            .format(localDate)
                    }

            val avatarInfo = Avatar.findAvatar(
                it.avatar,
                it.username
            )
            // Return new feed item to adapter
            ActivityItem(
                it.activityId,
                it.activityType ?: 0,
                it.username!!,
                name,
                it.relationshipID,
                it.isPrivate,
                it.youLiked,
                message,
                formattedTimestamp,
                it.likeCount,
                it.commentCount,
                !it.myActivity,
                avatarInfo.avatarRes,
                avatarInfo.ringRes,
                it.avatarColor ?: avatarInfo.color
            ).also { item ->
                item.onAcceptClick = FeedViewModelRouter(fragment)
                item.onProfileSelected = FeedPinnedViewModelObserver(fragment)
                item.onDismissClick = FeedUserSelectHandler(fragment)
            }
        }
        fragment.viewModel.apply {
            if (isFollowing) {
                followingItems.clear()
                followingItems.addAll(newItems)
            } else {
                globalItems.clear()
                globalItems.addAll(newItems)
            }
            publishVisibleItems()
        }
    }
}
