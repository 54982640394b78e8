package com.evnelio.app.view

import com.evnelio.app.util.dpToPx

internal class ShortcutStrokeHandler(val activity: FLPManageShortcutActivity)
    : (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        // Card strokes are cleared first so only moveDownButton ends up highlighted.
        activity.removeCardStrokes()
        activity.binding.moveDownButton.strokeWidth = 3.dpToPx()
    }
}
