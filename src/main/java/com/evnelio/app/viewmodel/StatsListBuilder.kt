/*
 * Builds the stats list once customer purchase info is available. Each activity in the current day
 * data becomes a session item. A single add-missed-time item, built with the premium flag, is
 * always appended last. The finished list replaces statsItems in one assignment.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.UiHelpers
import com.evnelio.app.util.capitalize
import com.revenuecat.purchases.CustomerInfo

internal class StatsListBuilder(private val viewModel: StatsViewModel) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        val items = ArrayList<ListItem>()
        val liveData = viewModel.dayTotalText.value
        // When there is no day data, the list holds only the add-missed-time item.
        liveData?.data?.forEach { activity ->
            val startDate = activity.startDate
            val endDate = activity.endDate
            // Dates are multiplied by 1000, so they are read as seconds and converted to
            // milliseconds before formatting.
            val startText = AppUtils.formatTimestampCanada(startDate * 1000L, "HH:mm")
            val endText = AppUtils.formatTimestampCanada(endDate * 1000L, "HH:mm")
            val tag = activity.tag.capitalize()
            val duration = AppUtils.formatDurationWithDefaults(activity.duration)
            val time = "$startText-$endText"
            val strokeColor = UiHelpers.getTagColorRes(activity.colorID)
            // View visibility values: 0 = VISIBLE, 8 = GONE
            val plusVisible = if (activity.colorID != null) 0 else 8
            // The plus and status views never show together: an activity with a color shows plus
            // and hides status, and one without a color does the reverse.
            val statusVisible = if (activity.colorID != null) 8 else 0
            val deleteVisible = if (activity.activityID != null) 0 else 8
            // A missing activity ID becomes an empty string. That item also has its delete view
            // hidden and gets the no-op callback.
            val activityId = activity.activityID ?: ""
            val item = SessionItem(activityId, tag, duration, time, strokeColor, plusVisible, statusVisible, deleteVisible)
            if (activity.activityID != null) {
                item.callback = StatsValueLambda(viewModel)
            } else {
                item.callback = NoOpItemAction
            }
            items.add(item)
        }
        val addMissedTime = AddMissedTimeItem(isPremium)
        addMissedTime.action = AddMissedTimeAction(viewModel)
        items.add(addMissedTime)
        viewModel.statsItems.value = items
    }
}
