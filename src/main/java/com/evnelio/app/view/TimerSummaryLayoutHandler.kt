/*
 * Compacts the summary save button by hiding the editing icon and giving the button 10 dp of
 * padding on its left and right.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.dpToPx

class TimerSummaryLayoutHandler(private val activity: FLPTimerSummaryActivity) : (Boolean) -> Unit
{
    override fun invoke(layoutComplete : Boolean)
    {
        // Shrink save button
        activity.binding.editingIcon.visibility = View.GONE
        val spacingPx = 10.dpToPx()
        val spacingPy = 10.dpToPx()
        // setPadding takes left, top, right and bottom, so the top and bottom padding become zero.
        activity.binding.saveButton.setPadding(spacingPx, 0, spacingPy, 0)
    }
}
