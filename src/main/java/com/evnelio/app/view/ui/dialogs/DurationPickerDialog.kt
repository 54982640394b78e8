/*
 * Bottom sheet for picking an hours-and-minutes duration, starting from durationMinutes.
 * onCreateView inflates the data-bound layout and seeds the view model. It then sets the picker
 * ranges, either at once or through a customer info callback, and wires the save, checkbox and
 * close actions to listener objects that receive this dialog. Cancelling may log an analytics
 * event, and the binding is dropped when the view is destroyed.
 */
package com.evnelio.app.view.ui.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.DurationPickerBinding
import app.databinding.EventLogger
import com.evnelio.app.R
import com.evnelio.app.util.Analytics
import com.evnelio.app.viewmodel.FLPDurationPickerViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class DurationPickerDialog
(
	val listener: DurationListener,
	val durationMinutes: Int = 0,
	val title: String = "Set a goal",
	val showResetOption: Boolean = false,
	val checkSubscription: Boolean = false,
	val trackCancel: Boolean = false,
	val isEditMode: Boolean = false): HiltBottomSheetFragment()
{
val viewModel by viewModels<FLPDurationPickerViewModel>()
var binding : DurationPickerBinding? = null

override fun onCreateView(
	inflater: LayoutInflater,
	container: ViewGroup?,
	savedInstanceState: Bundle?
): View
{
	binding = DataBindingUtil.inflate<DurationPickerBinding>(inflater, R.layout.dialog_duration_picker, null, false).apply {
		// Lets LiveData in the layout update while this fragment is alive.
		lifecycleOwner = this@DurationPickerDialog
		viewModel = this@DurationPickerDialog.viewModel
	}
	
	viewModel.apply {
		hoursValue.value = title
		pickerChanged = showResetOption
		minutesValue.value = if (showResetOption) 0 else 8
	}
	// With checkSubscription set, the ranges are left to the customer info callback; otherwise the
	// full range applies immediately.
	if (checkSubscription)
		Purchases.sharedInstance.getCustomerInfoWith(onSuccess = CustomerInfoCallback(this@DurationPickerDialog))
	else
		updatePickerRanges(true)
	
	
	binding?.saveButton?.setOnClickListener(SubmitGoalClickListener(this@DurationPickerDialog))
	
	binding?.enabledCheckBox?.setOnCheckedChangeListener(WeeklyGoalCheckedListener(this@DurationPickerDialog))
	
	binding?.closeButton?.setOnClickListener(CancelGoalClickListener(this@DurationPickerDialog))
	
	binding?.root?.apply {

		setBackgroundColor(Color.TRANSPARENT)
	}
	return binding?.root!!
}

fun updatePickerRanges(fullRange: Boolean)
{
	// Without the full range, hours are fixed at 0 and minutes are capped at 40.
	binding!!.hoursPicker.maxValue = if (fullRange) 23 else 0
	binding!!.minutePicker.maxValue = if (fullRange) 59 else 40
	// Example: 135 minutes shows 2 h 15 min on the full range. Restricted, it shows 0 hours and 40
	// minutes because hours exceed 0, while 25 minutes would show 0 and 25.
	val hours = durationMinutes / 60
	val minutes = durationMinutes % 60
	binding!!.hoursPicker.value =
		if (fullRange) hours else 0
	binding!!.minutePicker.value =
		if (fullRange || hours <= 0) minutes else 40
}

override fun onCancel(dialog: DialogInterface) {
	super.onCancel(dialog)
	// Logged only when trackCancel is set, tagging the mode as edit or create.
	if (trackCancel) {
		EventLogger.logEvent(
			Analytics,
			"mode",
			if (isEditMode) "edit" else "create",
			"cancel group productivity goal dialogue"
		)
	}

}

override fun onDestroyView()
{
	super.onDestroyView()
	binding = null
}

override fun onCreate(savedInstanceState: Bundle?)
{
	super.onCreate(savedInstanceState)
	// Set in onCreate so the bottom sheet theme is in place before the dialog is built.
	setStyle(
		STYLE_NORMAL,
		R.style.BottomSheetDialogTheme
	)
}

}
