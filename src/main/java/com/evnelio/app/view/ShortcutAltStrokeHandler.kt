package com.evnelio.app.view

import com.evnelio.app.util.dpToPx

internal class ShortcutAltStrokeHandler(val activity: FLPManageShortcutActivity)
    : (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        // Card strokes are cleared first so only blueCard ends up highlighted.
        activity.removeCardStrokes()
        activity.binding.blueCard.strokeWidth = 3.dpToPx()
    }
}
