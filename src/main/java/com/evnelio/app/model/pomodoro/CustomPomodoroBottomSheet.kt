package com.evnelio.app.model.pomodoro

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.evnelio.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.SettingsDialogBinding

/**
 * A bottom sheet dialog fragment that allows the user to customize their Pomodoro timer settings.
 * It provides UI elements to select focus time, break time, long break duration, and number of cycles.
 */
class CustomPomodoroBottomSheet : BottomSheetDialogFragment() {

    interface CustomPomodoroListener {
        fun onCustomPomodoroSaved(focusTimeMinutes: Int, breakTimeMinutes: Int, longBreakMinutes: Int, cycles: Int)
    }

    // Backing property for view binding
    private var _binding: SettingsDialogBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Anywhere else it throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    // State variables to hold the current Pomodoro settings
    var focusTimeMinutes = 20
    var breakTimeMinutes = 5
    var longBreakMinutes = 10
    private var cycles = 2

    // Listener to communicate settings changes back to the caller
    private var customPomodoroListener: CustomPomodoroListener? = null

    /**
     * Shows a dialog to pick a time value from a predefined list.
     *
     * @param title The title of the picker dialog.
     * @param onTimeSelected A callback to be invoked with the selected time.
     */
    private fun showTimePickerDialog(title: String, onTimeSelected: (Int) -> Unit) {
        // Offers 5 to 60 minutes in steps of 5. Labels share indexes with timeOptions, so `which`
        // maps directly to a value.
        val timeOptions = arrayOf(5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60)
        val timeLabels = timeOptions.map { "$it min" }.toTypedArray()

        AlertDialog.Builder(requireContext())
            .setTitle("Select $title")
            .setItems(timeLabels) { dialog, which ->
                onTimeSelected(timeOptions[which])
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Base_Theme_App) // Set the style for the dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SettingsDialogBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view is not held while the fragment lives on.
        _binding = null // Clean up the binding reference
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UI with current values
        binding.messageView.text = "${focusTimeMinutes}m"
        // messageView shows focus time, titleView break time and counterView long break.
        binding.titleView.text = "${breakTimeMinutes}m"
        binding.counterView.text = "${longBreakMinutes}m"
        binding.apply {
            // Checked on every view creation to match the current cycle count.
            radioOne.isChecked = cycles == 2
            radioTwo.isChecked = cycles == 3
            radioThree.isChecked = cycles == 4

            // Set click listeners for changing time settings
            footerLayout.setOnClickListener {
                // footerLayout picks focus time, headerLayout break time and bodyLayout long
                // break.
                showTimePickerDialog("Focus Time") { time ->
                    focusTimeMinutes = time
                    messageView.text = "${time}m"
                }
            }

            headerLayout.setOnClickListener {
                showTimePickerDialog("Break Time") { time ->
                    breakTimeMinutes = time
                    titleView.text = "${time}m"
                }
            }

            bodyLayout.setOnClickListener {
                showTimePickerDialog("Long Break") { time ->
                    longBreakMinutes = time
                    counterView.text = "${time}m"
                }
            }

            // Set the click listener for the save button
            saveButton.setOnClickListener {
                // Cycles come from the radios: one gives 2, two gives 3, three gives 4, and
                // none checked keeps the current value.
                cycles = when {
                    radioOne.isChecked -> 2
                    radioTwo.isChecked -> 3
                    radioThree.isChecked -> 4
                    else -> cycles
                }

                // Notify the listener with the new settings and dismiss the sheet
                customPomodoroListener?.onCustomPomodoroSaved(
                    focusTimeMinutes, breakTimeMinutes, longBreakMinutes, cycles
                )
                // Dismissed after the callback, so the listener receives the values first.
                dismiss()
            }
        }
    }

    /**
     * Sets the listener to receive callbacks.
     */
    fun setCustomPomodoroListener(listener: CustomPomodoroListener) {
        // Kept in a plain field, so it is not restored if the fragment is recreated.
        this.customPomodoroListener = listener
    }

    /**
     * Sets the initial values for the Pomodoro settings.
     */
    fun setInitialValues(focusTimeMinutes: Int, breakTimeMinutes: Int, longBreakMinutes: Int, cycles: Int) {
        // The texts read these values once in onViewCreated, so call this before the sheet is
        // shown.
        this.focusTimeMinutes = focusTimeMinutes
        this.breakTimeMinutes = breakTimeMinutes
        this.longBreakMinutes = longBreakMinutes
        this.cycles = cycles
    }

    companion object {
        /**
         * Creates a new instance of the CustomPomodoroBottomSheet.
         */
        fun newInstance(): CustomPomodoroBottomSheet = CustomPomodoroBottomSheet()
    }
}
