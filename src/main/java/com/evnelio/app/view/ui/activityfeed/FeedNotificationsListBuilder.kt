/*
 * Converts notification results into FeedItemModel rows and publishes them along with the
 * empty-message visibility. Each row's message is the name followed by the server message, with
 * the name styled bold and white. The icon comes from the notification type. Clicks go to
 * OpenActivityOrProfileHandler, which reads the activity id back from title and the relationship
 * id from subtitle.
 */
package com.evnelio.app.view.ui.activityfeed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.evnelio.app.R
import com.evnelio.app.model.FeedNotificationResult
import com.evnelio.app.util.AppUtils
import com.evnelio.app.viewmodel.FeedItemModel

internal class FeedNotificationsListBuilder(
    private val fragment: FLPFeedNotificationsActivity
) : Function1<ArrayList<FeedNotificationResult>, Unit> {
    override fun invoke(result: ArrayList<FeedNotificationResult>) {
        val items = arrayListOf<FeedItemModel>()

        result.forEach { e ->
            val name = e.profileUsername ?: e.firstName
            val message = SpannableStringBuilder("$name ${e.message}")
            var boldTypeface = ResourcesCompat.getFont(
                fragment,
                R.font.dina_medium
            )
            if (boldTypeface != null)
                message.setSpan(
                    StyleSpan(boldTypeface.style),
                    0,
                    name.count(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            // Both spans end at the name's length, so the message text after the space stays
            // plain.
            message.setSpan(
                ForegroundColorSpan(fragment.getColor(R.color.evnelio_white)),
                0,
                name.count(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val formattedEventTime = AppUtils.formatRelativeDay(e.eventTime)
            // Like and Comment get their own icons; every other type falls back to the badge
            // drawable, which is passed in the position field.
            val iconId = when (e.type) {
                NotificationType.Like.value -> R.drawable.ic_heartempty
                NotificationType.Comment.value -> R.drawable.ic_comments
                else -> R.drawable.flipdbadgeempty
            }
            items += FeedItemModel(
                title = e.activityID,
                subtitle = e.relationshipID,
                username = e.username,
                name = name,
                message = message,
                dateTimeStr = formattedEventTime,
                position = iconId,
            ).also { item ->
                item.onClick = OpenActivityOrProfileHandler(fragment)
            }
        }
        fragment.viewModel.apply {
            // The list is replaced wholesale; the empty message shows only when no rows were
            // built.
            notificationList.value = items
            messageVisibility.value = if (items.isNotEmpty()) View.GONE else View.VISIBLE
        }
    }
}
