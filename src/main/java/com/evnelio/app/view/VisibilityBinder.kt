/*
 * Shows the time-tag progress bar while loading and hides it otherwise; nothing happens when there
 * is no progress bar.
 */
package com.evnelio.app.view

import android.view.View

internal class VisibilityBinder(
    private val owner: TimeTagViewBinder
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        owner.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
