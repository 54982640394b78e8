package com.evnelio.app.view

import com.evnelio.app.util.dpToPx

internal class ShortcutAltStrokeHandler(val activity: FLPManageShortcutActivity)
    : (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        // Card strokes are cleared first so only saveButton ends up highlighted.
        activity.removeCardStrokes()
        activity.binding.saveButton.strokeWidth = 3.dpToPx()
    }
}
