/*
 * Tapping sets the setup view model's timer details to the custom timer entry.
 */
package com.evnelio.app.view

import android.view.View

class CustomTimerClickListener(private val activity: FLPTimerSetupActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.viewModel.setTimerDetails("custom timer")
    }
}
