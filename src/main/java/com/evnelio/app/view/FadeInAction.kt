package com.evnelio.app.view

import android.view.View
import android.view.ViewGroup

/**
 * Fades a view group in over the given duration.
 */
class FadeInAction(private val durationMillis: Long) : (ViewGroup) -> Unit {
    override fun invoke(view: ViewGroup) {
        view.alpha = 0.0f
        view.visibility = View.VISIBLE
        // Clearing the listener stops an earlier animation's callbacks from firing during this
        // fade.
        view.animate().alpha(1.0f).setDuration(durationMillis).setListener(null)
    }
}
