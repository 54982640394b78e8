/*
 * Extensions for writing a view's margins and for attaching an `EdgeInsetsListener` in margin
 * mode. The listener's base values are taken from the view's current margins and padding when it
 * is attached.
 */
package com.evnelio.app.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

/**
 * Writes all four margins at once, so any side not passed becomes 0. Does nothing when the view's
 * layout params are not `MarginLayoutParams`.
 */
fun View.setViewMargins(top: Int = 0, bottom: Int = 0, left: Int = 0, right: Int = 0) {
    var params = this.layoutParams as? ViewGroup.MarginLayoutParams
    params?.let {
        it.setMargins(left, top, right, bottom)
        // Reassigning the params makes the view pick up the new margins.
        this.layoutParams = it
    }
}

/**
 * Always uses margin mode, and captures the current top and bottom margin and padding as bases, so
 * call it after the view's layout params are set.
 */
fun View.applyInsetsListener(gravity: Int) {
    val listener = EdgeInsetsListener(
            gravity = gravity,
            useMargins = true,
            topMargin = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            topPadding = this.paddingTop,
            bottomMargin = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
            bottomPadding = this.paddingBottom
    )
    ViewCompat.setOnApplyWindowInsetsListener(this, listener)
    // Requests a fresh inset dispatch so the listener runs even if the insets were already
    // delivered before it was set.
    ViewCompat.requestApplyInsets(this)
}
