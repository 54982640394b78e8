package com.evnelio.app.view

import com.evnelio.app.util.dpToPx

internal class ShortcutOtherStrokeHandler(val activity: FLPManageShortcutActivity)
    : (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        // Card strokes are cleared first so only greenCard ends up highlighted.
        activity.removeCardStrokes()
        activity.binding.greenCard.strokeWidth = 3.dpToPx()
    }
}
