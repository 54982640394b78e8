/*
 * On click, sets the timer view model's tutorialShown flag back to false.
 */
package com.evnelio.app.view

import android.view.View

class ResetFlagClickListener(private val screen: TimerFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        screen.viewModel.tutorialShown.value = false
    }
}
