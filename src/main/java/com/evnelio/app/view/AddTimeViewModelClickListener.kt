/*
 * On click, submits the manually entered time through the add-time view model.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.viewmodel.FLPAddTimeViewModel

class AddTimeViewModelClickListener(private val activity: FLPAddTimeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast throws ClassCastException unless the activity's view model is an
        // FLPAddTimeViewModel.
        val viewModel = activity.viewModel as FLPAddTimeViewModel
        viewModel.submitManualTime()
    }
}
