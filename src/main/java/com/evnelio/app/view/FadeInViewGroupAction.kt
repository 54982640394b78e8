/*
 * Fades a view group in from fully transparent to opaque over the given duration in milliseconds.
 */
package com.evnelio.app.view

import android.view.View
import android.view.ViewGroup

internal class FadeInViewGroupAction(
    private val durationMs: Long
) : (ViewGroup) -> Unit {
    override fun invoke(view: ViewGroup) {
        // Alpha is zeroed before the view is made visible, so it never flashes at full opacity.
        view.alpha = 0f
        view.visibility = View.VISIBLE

        val animator = view.animate()
        // Clearing the listener drops any listener left on the view's animator.
        animator.alpha(1f).setDuration(durationMs).setListener(null)
    }
}
