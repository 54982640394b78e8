/*
 * Mirrors a tag-management network call on the toolbar overlay: the overlay is visible while
 * loading and hidden on success or error.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult
import com.google.android.material.snackbar.Snackbar

internal class ManageTagsResultHandler(private val activity: FLPManageTagsActivity) : (NetworkResult<Void?>) -> Unit {
    override fun invoke(result: NetworkResult<Void?>) {
        when (result) {
            is NetworkResult.Success -> {
                activity.binding.toolbar.overlay.visibility = View.GONE
            }
            is NetworkResult.Loading -> {
                activity.binding.toolbar.overlay.visibility = View.VISIBLE
            }
            is NetworkResult.Error -> {
                activity.binding.toolbar.overlay.visibility = View.GONE
                // The error snackbar appears only when the activity has a parent activity;
                // otherwise an error just hides the overlay.
                if (activity.parent != null) {
                    Snackbar.make(
                        activity.binding.rootLayout,
                        activity.getString(2131951726),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
