/*
 * Hides the time-tag progress bar on every notification, whatever the Boolean value.
 */
package com.evnelio.app.view

import android.view.View

internal class HideViewObserver(
    private val owner: TimeTagViewBinder
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        owner.progressBar?.visibility = View.GONE
    }
}
