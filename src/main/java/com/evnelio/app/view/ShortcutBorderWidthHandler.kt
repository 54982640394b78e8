package com.evnelio.app.view

import app.databinding.ManageShortcutBinding
import com.evnelio.app.util.dpToPx

internal class ShortcutBorderWidthHandler(private val activity: FLPManageShortcutActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Strokes are cleared before the yellow card gets its 3dp stroke; keep this order.
        activity.removeCardStrokes()
        val binding = activity.binding as ManageShortcutBinding
        binding.yellowCard.strokeWidth = 3.dpToPx()
    }
}
