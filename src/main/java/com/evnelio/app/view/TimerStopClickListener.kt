/*
 * Ends the current timer session on click.
 */
package com.evnelio.app.view

import android.view.View

internal class TimerStopClickListener(private val fragment: TimerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any running countdown is cancelled first (a null timer is skipped), and then
        // advancePomodoro moves the session on.
        fragment.viewModel.countDownTimer?.cancel()
        fragment.viewModel.advancePomodoro()
    }
}
