/*
 * Mirrors the Boolean onto the toolbar overlay's visibility. The fragment's binding must be set,
 * or the !! throws.
 */
package com.evnelio.app.view

import androidx.core.view.isVisible

internal class OverlayVisibilityHandler(private val fragment: TimerGridFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.binding!!.toolbar.overlay.isVisible = value
    }
}
