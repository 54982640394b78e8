/*
 * When clicked, sets the focus setup view model's timer details to "focus lock".
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.viewmodel.FLPFocusSetupViewModel

class FocusLockClickListener(
    private val activity: FLPFocusSetupActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws ClassCastException if the activity holds a view model of another type.
        val viewModel = activity.viewModel as FLPFocusSetupViewModel
        viewModel.setTimerDetails("focus lock")
    }
}
