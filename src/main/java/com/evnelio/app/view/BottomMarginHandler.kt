/*
 * Sets the bottom margin of the timer fragment's info layout from a Boolean: the combined
 * dimension when true, the sessions dimension when false.
 */
package com.evnelio.app.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.evnelio.app.R

internal class BottomMarginHandler(val fragment: TimerFragment)
    : (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        val completeParams =
            fragment.binding!!.infoLayout.layoutParams as ConstraintLayout.LayoutParams

        completeParams.bottomMargin = if (combined) {
            fragment.requireContext().resources.getDimensionPixelSize(
                R.dimen
                    .info_panel_bottom_margin_combined
            )
        } else {
            fragment.requireContext().resources.getDimensionPixelSize(
                R.dimen
                    .info_panel_bottom_margin_sessions
            )
        }

        // Assigning the params back makes the view lay out again with the new margin; both binding
        // reads use !!, so binding must be non-null here.
        fragment.binding!!.infoLayout.layoutParams = completeParams
    }
}
