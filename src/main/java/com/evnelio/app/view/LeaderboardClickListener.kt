/*
 * Handles a tap on the group screen's leaderboard button. If the view model reports isAdmin, the
 * leaderboard opens at once and a "view leaderboard" analytics event describes the group.
 * Otherwise a tap is tracked, and a dialog asks to join the leaderboard.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType

class LeaderboardClickListener(val activity: FLPGroupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        with (activity) {
            if (viewModel.isAdmin
            ) {
                openLeaderboard()
                // The event is sent only when a group is loaded; category, member type and
                // academic focus are added only when non-null.
                viewModel?.group?.let {
                    Analytics.track(
                        eventName = "view leaderboard",
                        properties = hashMapOf<String, Any>().apply {
                            put("group code", it.groupCode)
                            put("group name", it.name)
                            // Multiplying before dividing keeps more precision if these are
                            // integers, e.g. 90 gives 630 / 60 = 10, while 90 / 60 * 7 would give
                            // 7.
                            put("weekly goal length", it.groupGoal * 7 / 60)
                            it.groupType?.let { category -> put("category", category) }
                            it.targetUserType?.let { type -> put("member type", type) }
                            it.academicKeywords?.let { keywords -> put("academic focus", keywords)}
                            put("source", "group details")
                        }
                    )
                }
            } else {
                Analytics.track("tap join leaderboard", null)

                // The view model receives the JoinLeaderboard answer and does the joining.
                ConfirmDialogFragment(
                    ConfirmationType.JoinLeaderboard,
                    "Join the group leaderboard?",
                    "Compete with other group members on minutes this week, this month and total time. You can opt-out later.",
                    confirmYes = "Join",
                    listener = activity.viewModel
                ).show(activity.supportFragmentManager, "ConfirmationDialogFragment")
            }
        }
    }
}
