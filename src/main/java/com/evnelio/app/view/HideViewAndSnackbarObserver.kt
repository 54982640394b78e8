/*
 * Hides the time-tag progress bar and, if a root view exists, shows a short snackbar from a string
 * resource; the Boolean value is ignored.
 */
package com.evnelio.app.view

import android.view.View
import com.google.android.material.snackbar.Snackbar

internal class HideViewAndSnackbarObserver(
    private val owner: TimeTagViewBinder
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        with(owner) {
            progressBar?.visibility = View.GONE
            rootView?.let {
                // The snackbar needs a parent view, so it is skipped when rootView is null.
                Snackbar.make(
                    it,
                    context.getString(2131952193),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }
}
