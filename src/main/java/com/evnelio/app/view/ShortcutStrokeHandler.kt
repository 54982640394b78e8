package com.evnelio.app.view

import com.evnelio.app.util.dpToPx

internal class ShortcutStrokeHandler(val activity: FLPManageShortcutActivity)
    : (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        // Card strokes are cleared first so only redCard ends up highlighted.
        activity.removeCardStrokes()
        activity.binding.redCard.strokeWidth = 3.dpToPx()
    }
}
