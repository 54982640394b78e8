/*
 * Turns a loaded thread result into the list shown on the thread screen: a styled header item for
 * the activity, followed by one item per comment. The header text is a SpannableStringBuilder that
 * starts with the display name and gets a phrase chosen by activity type. The header is wired to
 * ActivityMenuHandler2 and SessionRefreshHandler, comment items come from the activity's
 * buildCommentItem, and the whole list replaces the view model's feedItems value.
 */
package com.evnelio.app.view.ui.activityfeed

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.evnelio.app.R
import com.evnelio.app.model.ActivityThreadResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Avatar
import com.evnelio.app.viewmodel.ActivityItem
import com.evnelio.app.viewmodel.ListItem

/**
 * Builds the feed items of an activity thread: the activity itself followed by its comments.
 */
internal class ActivityThreadLoadHandler(
    private val activity: ActivityThreadActivity,
) : (ActivityThreadResult) -> Unit {

    override fun invoke(result: ActivityThreadResult) {
        val entry = result.activity
        // A null username skips the whole build, so feedItems keeps whatever value it had before.
        if (entry.username != null) {
            // For the user's own activity the name comes from the locally stored UserInfo;
            // otherwise it comes from the entry, falling back to its first name and then to a
            // fixed placeholder.
            val nameDisplay = if (entry.myActivity) {
                UserInfo.profileUsername ?: UserInfo.firstName
            } else {
                entry.profileUsername ?: entry.firstName ?: "Studyapp User"
            }
            val nameSpan = SpannableStringBuilder(nameDisplay)
            val typeface = androidx.core.content.res.ResourcesCompat.getFont(
                activity, R.font.nunito_semibold
            )
            // The span is applied only when the font loads, and StyleSpan takes the typeface's
            // style flag, not the font itself.
            typeface?.let { nameSpan.setSpan(StyleSpan(it.style), 0, nameDisplay.length, SPAN_EXCLUSIVE_EXCLUSIVE) }
            nameSpan.setSpan(ForegroundColorSpan(activity.getColor(R.color.flpDarkBlue)), 0, nameDisplay.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            // append returns the same builder, so every branch yields nameSpan itself; any type
            // other than 1, 3, 4 or 5, including null, leaves just the name.
            val description = when (entry.activityType) {
                1, 5 -> {
                    nameSpan.append(" completed ")
                    // start marks where the tag begins so the span covers only the tag; for the
                    // name "Ana", "Ana completed " is 14 characters, so the span runs from 14 to
                    // the end.
                    val start = nameSpan.length
                    nameSpan.append("#${entry.sessionTag}")
                    typeface?.let { nameSpan.setSpan(StyleSpan(it.style), start, nameSpan.length, SPAN_EXCLUSIVE_EXCLUSIVE) }
                    nameSpan.append(" for ")
                    val durationStart = nameSpan.length
                    nameSpan.append(AppUtils.formatDuration(entry.sessionDuration))
                    typeface?.let { nameSpan.setSpan(StyleSpan(it.style), durationStart, nameSpan.length, SPAN_EXCLUSIVE_EXCLUSIVE) }
                    nameSpan
                }
                3 -> { nameSpan.append(" reached their daily goal") }
                4 -> { nameSpan.append(" completed their first session") }
                else -> nameSpan
            }

            val avatarInfo = Avatar.findAvatar(entry.avatar, entry.username)
            // A null activityType is stored as 0, and the entry's avatarColor overrides the color
            // from findAvatar when present.
            val rootActivity = ActivityItem(
                entry.activityId, entry.activityType ?: 0,
                entry.username, nameDisplay,
                entry.relationshipID, entry.isPrivate,
                entry.youLiked, description,
                AppUtils.formatRelativeDay(entry.sessionEnd),
                entry.likeCount, entry.commentCount,
                !entry.myActivity, avatarInfo.avatarRes,
                avatarInfo.ringRes, entry.avatarColor ?: avatarInfo.color,
            )
            rootActivity.onAcceptClick = ActivityMenuHandler2(activity)
            rootActivity.onDismissClick = SessionRefreshHandler(activity)

            // The header always sits at index 0, which CommentPostedHandler relies on when it
            // inserts new comments at index 1.
            val items = arrayListOf<ListItem>(rootActivity)
            for (comment in result.comments) {
                items.add(activity.buildCommentItem(comment))
            }
            activity.viewModel.feedItems.value = items
        }
    }
}
