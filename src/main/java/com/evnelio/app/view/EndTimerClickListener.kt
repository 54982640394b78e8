package com.evnelio.app.view

import android.view.View
import com.evnelio.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Ends the session: the user saves it (summary) or discards it.
 */
internal class EndTimerClickListener(private val fragment: TimerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity as? FLPTimerActivity ?: return
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.end_session)
            .setPositiveButton("Save", TimerSaveDialogClickListener(activity))
            .setNegativeButton("Discard", TimerDiscardDialogListener(activity))
            .setNeutralButton("Cancel", null)
            .show()
    }
}
