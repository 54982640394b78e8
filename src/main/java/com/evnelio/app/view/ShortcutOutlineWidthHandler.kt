package com.evnelio.app.view

import app.databinding.ManageShortcutBinding
import com.evnelio.app.util.dpToPx

/**
 * Runs whenever the observed flag changes; the flag's value itself is never read.
 */
internal class ShortcutOutlineWidthHandler(private val activity: FLPManageShortcutActivity) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Strokes are cleared before the pink card gets its stroke, so keep this order.
        activity.removeCardStrokes()
        val binding = activity.binding as ManageShortcutBinding
        binding.pinkCard.strokeWidth = 3.dpToPx()
    }
}
