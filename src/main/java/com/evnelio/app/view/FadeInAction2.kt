/*
 * Fades a view in to full opacity over the given duration, clearing any animation listener.
 */
package com.evnelio.app.view

import android.view.View

internal class FadeInAction2(private val duration : Long) : (View) -> Unit {
    override fun invoke(view: View) {
        view.animate()
            .alpha(1f)
            .setDuration(duration)
            .setListener(null)
    }
}
