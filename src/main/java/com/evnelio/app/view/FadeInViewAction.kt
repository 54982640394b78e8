/*
 * Fades a view group in from fully transparent to opaque over the given milliseconds and clears
 * any earlier animator listener.
 */
package com.evnelio.app.view

import android.view.View
import android.view.ViewGroup

internal class FadeInViewAction(private val duration: Long) : (ViewGroup) -> Unit {

    override fun invoke(view: ViewGroup) {

        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).setListener(null)
    }
}
