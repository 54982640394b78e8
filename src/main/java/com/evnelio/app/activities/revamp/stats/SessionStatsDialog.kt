/*
 * The three durations travel as longs in the fragment arguments: show sets them, and
 * onCreateDialog reads them back, so they survive the dialog being recreated. Each is narrowed to
 * Int and formatted short. They are then placed into the session_stats_message string in the order
 * remaining, goal, breaks.
 */
package com.evnelio.app.activities.revamp.stats

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnelio.app.R
import com.evnelio.app.backend.FormatUtils

/** The running session's numbers: time left, the goal and the time spent on breaks (all in seconds). */
class SessionStatsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val context = requireContext()
        // The string's placeholders are filled in this order. Changing the order here or in the
        // string resource swaps which value appears where.
        val message = getString(R.string.session_stats_message,
            FormatUtils.formatDurationShort(context, args.getLong(ARG_REMAINING).toInt()),
            FormatUtils.formatDurationShort(context, args.getLong(ARG_GOAL).toInt()),
            FormatUtils.formatDurationShort(context, args.getLong(ARG_BREAKS).toInt()))
        return AlertDialog.Builder(context)
            .setTitle(R.string.session_stats_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val ARG_REMAINING = "remaining"
        private const val ARG_GOAL = "goal"
        private const val ARG_BREAKS = "breaks"

        /**
         * All three values are in seconds. For example, a one-hour goal is passed as 3600 and five
         * minutes of breaks as 300.
         */
        fun show(fragmentManager: FragmentManager, remainingSeconds: Long, goalSeconds: Long, breakSeconds: Long) {
            SessionStatsDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_REMAINING, remainingSeconds)
                    putLong(ARG_GOAL, goalSeconds)
                    putLong(ARG_BREAKS, breakSeconds)
                }
            }.show(fragmentManager, "SessionStatsDialog")
        }
    }
}
