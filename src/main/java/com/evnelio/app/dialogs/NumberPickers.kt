/*
 * Dialog fragment whose settings reach it only through newInstance, which writes them into private
 * fields before the dialog is built. onCreateDialog reads those fields to set up the two pickers
 * and the Done handler, and Done reports the result to the screen stored in activity.
 */
package com.evnelio.app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evnelio.app.R
import com.evnelio.app.dialogs.listeners.LiveSessionView

/**
 * Picks a goal length in hours and minutes, starting at the selected one and never below the
 * minimum; Done hands it to the screen's setGoalDuration.
 */
class NumberPickers : DialogFragment() {

    /**
     * Receives the picked length. If it is null, Done only closes the dialog.
     */
    private var activity: LiveSessionView? = null
    private var selectedHours = 0
    private var selectedMinutes = 0
    /**
     * The smallest allowed length is minHours:minMinutes. The minutes floor applies only when the
     * chosen hour equals minHours.
     */
    private var minHours = 0
    private var minMinutes = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_number_pickers, null)
        val hours = view.findViewById<NumberPicker>(R.id.hourPicker).apply {
            minValue = minHours
            maxValue = 23
            // A selected hour below the minimum is raised to it. For example, selectedHours 0 with
            // minHours 1 starts at 1.
            value = selectedHours.coerceAtLeast(minHours)
        }
        val minutes = view.findViewById<NumberPicker>(R.id.minutePicker).apply {
            minValue = 0
            maxValue = 59
            // Minutes are not limited here, so a value under minMinutes can be shown; Done
            // corrects it.
            value = selectedMinutes
        }
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.done) { _, _ ->
                // Below the minimum length the minutes are raised to the minimum.
                val m = if (hours.value == minHours && minutes.value < minMinutes) minMinutes else minutes.value
                // Example: with a minimum of 1:30, picking 1:10 sends 1:30, while picking 2:10
                // sends 2:10 unchanged.
                activity?.setGoalDuration(hours.value, m)
            }
            .setNegativeButton(R.string.General_Cancel, null)
            .create()
    }

    companion object {
        /**
         * The fields are private and set nowhere else, so this is how callers configure the
         * dialog.
         */
        fun newInstance(
            activity: LiveSessionView,
            selectedHours: Int,
            selectedMinutes: Int,
            minHours: Int,
            minMinutes: Int
        ): NumberPickers = NumberPickers().also {
            it.activity = activity
            it.selectedHours = selectedHours
            it.selectedMinutes = selectedMinutes
            it.minHours = minHours
            it.minMinutes = minMinutes
        }
    }
}
