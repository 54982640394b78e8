/*
 * Treats the received Int as a color resource id, resolves it through the activity and tints the
 * save button's icon with it.
 */
package com.evnelio.app.view

import android.content.res.ColorStateList

internal class IconTintHandler(private val activity: FLPTimerSummaryActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.binding.saveButton.iconTint = ColorStateList.valueOf(activity.getColor(value))
    }
}
