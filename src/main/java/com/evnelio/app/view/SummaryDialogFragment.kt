package com.evnelio.app.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shown by the main screen for a timer session left over from before: with [TIMER_RUNNING_ARG]
 * the timer is still running and can be reopened; otherwise the finished session's summary can be
 * opened, with this dialog's arguments passed on as the summary's extras.
 */
class SummaryDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val timerRunning = arguments?.getBoolean(TIMER_RUNNING_ARG, false) ?: false
        val builder = MaterialAlertDialogBuilder(requireContext())
        if (timerRunning) {
            builder.setTitle("Timer in progress")
                .setMessage("Your timer is still running.")
                .setPositiveButton("Return to timer") { _, _ ->
                    startActivity(Intent(requireContext(), FLPTimerActivity::class.java))
                }
        } else {
            builder.setTitle("Session ended")
                .setMessage("Your last session has ended.")
                .setPositiveButton("View summary") { _, _ ->
                    val intent = Intent(requireContext(), FLPTimerSummaryActivity::class.java)
                    arguments?.let { intent.putExtras(it) }
                    startActivity(intent)
                }
        }
        return builder.setNegativeButton("Close", null).create()
    }

    fun showDialog(activity: FragmentActivity) {
        show(activity.supportFragmentManager, TAG)
    }

    companion object {
        const val TAG = "SummaryDialogFragment"
        const val TIMER_RUNNING_ARG = "timer_running"
    }
}
