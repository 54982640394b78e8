/*
 * Turns each home-feed network result into the home screen's list. It republishes the result,
 * sends profile traits to analytics, and builds a dashboard stats row from the feed header and
 * stored user info. The row's progress, time, streak and per-weekday visibility values are derived
 * here, with -1 marking missing data. Error results go straight to the view model's shortcut
 * loading. Other results first fetch customer info, and the success callback receives the list and
 * the feed sections.
 */
package com.evnelio.app.viewmodel

import android.view.View
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.model.HomeFeed
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.dpToPx
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

internal class HomeFeedCollector(
    private val viewModel: HomeViewModel
) : kotlinx.coroutines.flow.FlowCollector<NetworkResult<*>> {
    override suspend fun emit(netResult: NetworkResult<*>) {
        // The unchecked cast forwards every emission, including loading and error results, to
        // navigateEvent before any parsing.
        viewModel.navigateEvent.value = netResult as NetworkResult<HomeFeed>
        
        // Send the user's profile properties to analytics
        (netResult.data as? com.evnelio.app.model.HomeFeed)?.metadata?.let { meta ->
            com.amplitude.core.events.Identify().apply {
                set("Has Friends", meta.friendCount > 0)
                set("In A Group", meta.groupCount > 0)
                // The stored academic level is parsed and then mapped to a label. When it is
                // absent, the trait is unset rather than left at an earlier value.
                meta.academicLevel?.let { set("Academic Level", com.evnelio.app.util.AppUtils.getStudentLevelLabel(com.evnelio.app.util.AppUtils.parseStudentLevel(it))) } ?: unset("Academic Level")
                meta.countryCode?.let { set("Profile Country", it) } ?: unset("Profile Country")
            }.let { EvnelioApplication.amplitude.identify(it) }
        }

        val feed = (netResult.data as? com.evnelio.app.model.HomeFeed)
        val header = feed?.header
        val items = ArrayList<com.evnelio.app.viewmodel.ListItem>()

        // A missing header leaves elapsedTime at -1, and that value is also stored as today's goal
        // progress. Later checks use >= 0 to detect it.
        viewModel.elapsedTime = header?.totalMinutes ?: -1
        com.evnelio.app.model.storage.UserInfo.goalProgressToday = viewModel.elapsedTime
        val goal = com.evnelio.app.model.storage.UserInfo.goalTime
        val streak = header?.dayStreak ?: -1

        // Minutes are multiplied by 60 before formatting, so 45 minutes is passed as 2700. A
        // negative value shows the placeholder instead.
        val timeStr = if (viewModel.elapsedTime >= 0) AppUtils.formatDurationWithDefaults(viewModel.elapsedTime * 60, true) else "- -"
        // The target string starts with a slash so it reads after the time. For example, a
        // 30-minute goal becomes "/" followed by the formatted 1800.
        val targetStr = if (goal >= 0) "/${AppUtils.formatDurationWithDefaults((goal * 60), true)}" else "- -"
        val streakStr = if (streak >= 0) "${streak}d" else "- -"

        // Percent of goal, truncated: 45 of 60 minutes gives 75. It can exceed 100 and is 0 when
        // either value is missing. A goal of 0 gives float infinity, which toInt turns into
        // Int.MAX_VALUE, or NaN for 0/0, which becomes 0.
        val prog = if (viewModel.elapsedTime >= 0 && goal >= 0) ((viewModel.elapsedTime.toFloat() / goal.toFloat()) * 100).toInt() else 0

        // One flag per weekday, set to 1 if that day had any minutes. Entries past index 6 are
        // ignored, missing days stay 0, and index 0 feeds the Monday slot.
        val weekFlags = IntArray(7)
        header?.weekProgress?.forEachIndexed { i, mins ->
            if (i < 7) {
                weekFlags[i] = if (mins > 0) 1 else 0
            }
        }

        val currentAvatar = Avatar.Companion.findCurrentUserAvatar(com.evnelio.app.model.storage.UserInfo.avatarID)
        val greeting = viewModel.greeting
        val cFname = com.evnelio.app.model.storage.UserInfo.firstName
        // A stored avatar colour overrides the avatar's default colour.
        val colorCode = com.evnelio.app.model.storage.UserInfo.avatarColor ?: currentAvatar.color
        val uNameFlag = com.evnelio.app.model.storage.UserInfo.profileUsername != null

        // Each weekday gets a pair of values. An active day gets VISIBLE and 0, while an inactive
        // day gets GONE and a 1dp pixel value. onBoarding is always false here.
        val bundle = DashboardStatsItem(
            /* target */ goal,
            /* greeting */ greeting,
            /* cFname */ cFname,
            /* timeStr */ timeStr,
            /* targetStr */ targetStr,
            /* streakStr */ streakStr,
            /* prog */ prog,
            /* monGone */ if (weekFlags[0] != 0) View.VISIBLE else View.GONE,
            /* monInvGone */ if (weekFlags[0] != 0) 0 else 1.dpToPx(),
            /* tueGone */ if (weekFlags[1] != 0) View.VISIBLE else View.GONE,
            /* tueInvGone */ if (weekFlags[1] != 0) 0 else 1.dpToPx(),
            /* wedGone */ if (weekFlags[2] != 0) View.VISIBLE else View.GONE,
            /* wedInvGone */ if (weekFlags[2] != 0) 0 else 1.dpToPx(),
            /* thuGone */ if (weekFlags[3] != 0) View.VISIBLE else View.GONE,
            /* thuInvGone */ if (weekFlags[3] != 0) 0 else 1.dpToPx(),
            /* friGone */ if (weekFlags[4] != 0) View.VISIBLE else View.GONE,
            /* friInvGone */ if (weekFlags[4] != 0) 0 else 1.dpToPx(),
            /* satGone */ if (weekFlags[5] != 0) View.VISIBLE else View.GONE,
            /* satInvGone */ if (weekFlags[5] != 0) 0 else 1.dpToPx(),
            /* sunGone */ if (weekFlags[6] != 0) View.VISIBLE else View.GONE,
            /* sunInvGone */ if (weekFlags[6] != 0) 0 else 1.dpToPx(),
            /* avatarRes */ currentAvatar.avatarRes,
            /* ringRes */ currentAvatar.ringRes,
            /* color */ colorCode,
            /* hasUsername */ uNameFlag,
            /* onBoarding */ false
        ).apply {
            onTap = SetTrueFunction(viewModel)
            onLongTap = DayStreakTapAction(viewModel)
            onSelect = HomeFlagAction(viewModel)
        }
        items.add(bundle)

        // On error the list holds only the stats row and goes straight to shortcut loading,
        // without requesting customer info.
        if (netResult is NetworkResult.Error) {
            viewModel.loadShortcuts(items)
        } else {
            val sections = (netResult.data as? com.evnelio.app.model.HomeFeed)?.sections
            // Otherwise the rest of the list is built asynchronously in the success callback. It
            // receives this same items list and the feed sections, which may be null.
            Purchases.sharedInstance.getCustomerInfoWith(
                onSuccess = HomeCustomerInfoLambda2(viewModel, items, sections)
            )
        }
    }
}
