/*
 * Builds the tag and duration button grids for screens that implement this interface and keeps
 * their selection in step with a TimeTagBaseViewModel. The render methods add buttons in the order
 * of the tags and of availableTimes. tagSelected and timeSelected later select a child by that
 * same position. Duration buttons are added inside an asynchronous customer-info callback. Every
 * view argument is nullable and is skipped when null.
 */
package com.evnelio.app.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.evnelio.app.R
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.UiHelpers
import com.evnelio.app.util.dpToPx
import com.evnelio.app.viewmodel.TimeTagBaseViewModel
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import tagmodel.Tag

interface TimeTagRenderer {
    /**
     * Populate the tag table with user tags
     */
    fun renderTagTable(
        context: Context,
        viewModel: TimeTagBaseViewModel,
        tagTableLayout: FlexboxLayout?,
        tags: ArrayList<Tag>
    ) {
        if (tagTableLayout != null) {
            // Keeps the first child and removes the rest, so the view at index 0 survives each
            // rebuild.
            tagTableLayout.removeViews(1, tagTableLayout.childCount - 1)
            var tagHit = false
            for (t in tags) {
                val selectedTagName = viewModel.selectedTagName.value
                // addTagChip receives the selected name and a click callback. When it returns
                // true, that tag is selected at once and a hit is recorded.
                if (UiHelpers.addTagChip(
                        context, t, tagTableLayout, selectedTagName
                    ) { viewModel.selectTag(t.identifier, t.tag, t.colorID, true) }
                ) {
                    viewModel.selectTag(t.identifier, t.tag, t.colorID, true)
                    tagHit = true
                }
            }
            // If a selection exists but no listed tag matched it, the view model inserts the
            // missing tag.
            if (!tagHit && viewModel.selectedTagName.value != null) {
                viewModel.insertMissingTag()
            }
        }
    }

    fun renderTimeTable(
        context: Context,
        viewModel: TimeTagBaseViewModel,
        timeTableLayout: FlexboxLayout?
    ) {
        if (timeTableLayout != null) {
            // Old buttons go now, but new ones appear only when the callback below runs.
            timeTableLayout.removeAllViews()
        }
        if (timeTableLayout != null) {
            Purchases.sharedInstance.getCustomerInfoWith { customerInfo ->
                val isPremium: Boolean =
                    AppUtils.isPremium(customerInfo)
                // The durations are in seconds. Premium users get 300, 1800, 3600, 14400 and
                // 28800, and others get 300, 600, 1200, 1800 and 2400.
                val times: ArrayList<Int> = if (isPremium)
                    arrayListOf(5 * 60, 30 * 60, 60 * 60, 240 * 60, 480 * 60)
                else
                    arrayListOf(5 * 60, 10 * 60, 20 * 60, 30 * 60, 40 * 60)
                // This is stored on the view model so timeSelected can map a duration back to its
                // button position.
                viewModel.availableTimes = times
                for (duration in viewModel.availableTimes) {
                    val seconds = duration!!
                    val selectedTime = viewModel.selectedTime.value
                    val timeButton = DurationButton(context, 2130903052)
                    timeButton.duration = seconds
                    timeButton.outlineProvider = null
                    timeButton.elevation = 0f
                    timeButton.maxLines = 1
                    timeButton.text = AppUtils.formatDurationWithDefaults(seconds)
                    timeButton.isSelected = selectedTime != null && seconds == selectedTime
                    timeButton.setOnClickListener { viewModel.selectTime(duration) }
                    timeTableLayout.addView(timeButton)
                    // The params are read after addView, because the parent supplies them there.
                    // The button height is then set to 40 dp.
                    val params = timeButton.layoutParams as ViewGroup.MarginLayoutParams
                    params.height = 40.dpToPx()
                    timeButton.layoutParams = params
                }
            }
        }
    }

    /**
     * This is the only member without a default body, so each implementer must supply it.
     */
    fun showTagDialog()

    fun tagSelected(
        context: Context,
        viewModel: TimeTagBaseViewModel,
        tagTableLayout: FlexboxLayout?,
        tagId: String?
    ) {
        val userTags = viewModel.userTags.value
        // This is -1 when userTags is null or has no tag with this identifier, which leaves every
        // tag button unselected.
        val index =
            if (userTags != null) userTags.indexOfFirst { it.identifier == tagId } else -1
        if (tagTableLayout != null) {
            var i = 0
            // The counter advances only on TagButton children, so a leading view of another type
            // doesn't shift positions. With index 2, the third TagButton is selected. A null tagId
            // clears them all.
            for (childView in tagTableLayout.children) {
                if (childView is TagButton) {
                    childView.isSelected = (tagId != null && index == i++)
                }
            }
        }
    }

    fun timeSelected(
        context: Context,
        viewModel: TimeTagBaseViewModel,
        timeTableLayout: FlexboxLayout?,
        tagButton: MaterialButton?,
        tagEmptyLabel: TextView?,
        seconds: Int
    ) {
        // This is -1 when the duration isn't in availableTimes, which leaves every button
        // unselected.
        val index = viewModel.availableTimes.indexOf(seconds)
        if (timeTableLayout != null) {
            var i = 0
            // Every child counts here. In the free list, 1800 has index 3, so the fourth button is
            // selected. Zero or negative seconds clears all.
            for (childView in timeTableLayout.children) {
                childView.isSelected = (seconds > 0 && index == i)
                i++
            }
        }
        // A positive duration gives the tag button its formatted text, a close icon and the
        // activated state, and hides the empty label. Otherwise the select-time prompt returns.
        if (seconds > 0) {
            if (tagButton != null) {
                tagButton.text = AppUtils.formatDurationWithDefaults(seconds)
            }
            if (tagButton != null) {
                tagButton.icon = context.getDrawable(R.drawable.close_icon_primary)
            }
            if (tagButton != null) {
                tagButton.isActivated = true
            }
            if (tagEmptyLabel != null) {
                tagEmptyLabel.visibility = View.GONE
            }
        } else {
            if (tagButton != null) {
                tagButton.text = context.getString(R.string.timer_select_time)
            }
            if (tagButton != null) {
                tagButton.icon = null
            }
            if (tagButton != null) {
                tagButton.isActivated = false
            }
            if (tagEmptyLabel != null) {
                tagEmptyLabel.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The two buttons are always checked opposite each other: left for timer and right for
     * stopwatch.
     */
    fun toggleTimerType(
        context: Context,
        stopwatchBlock: View?,
        timerTypeTitleView: TextView?,
        timerTypeSubtitleView: TextView?,
        leftButton: MaterialButton?,
        rightButton: MaterialButton?,
        isStopwatch: Boolean
    ) {
        if (stopwatchBlock != null) {
            stopwatchBlock.visibility = if (isStopwatch) View.GONE else View.VISIBLE
        }
        if (timerTypeTitleView != null) {
            timerTypeTitleView.text =
                context.getString(if (isStopwatch) R.string.timer_timer_or_stopwatch_title_stopwatch else R.string.timer_timer_or_stopwatch_title_timer)
        }
        if (timerTypeSubtitleView != null) {
            timerTypeSubtitleView.text =
                context.getString(if (isStopwatch) R.string.timer_timer_or_stopwatch_subtitle_stopwatch else R.string.timer_timer_or_stopwatch_subtitle_timer)
        }
        if (leftButton != null) {
            leftButton.isChecked = !isStopwatch
        }
        if (rightButton != null) {
            rightButton.isChecked = isStopwatch
        }
    }
}
