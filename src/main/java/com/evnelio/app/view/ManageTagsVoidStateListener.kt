/*
 * Handles the same overlay states as the tag result listener, but for requests with no response
 * body, and its error snackbar uses the slow-network string instead.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.R
import com.evnelio.app.model.source.remote.NetworkResult
import com.google.android.material.snackbar.Snackbar

internal class ManageTagsVoidStateListener(
    val activity: FLPManageTagsActivity
) : (NetworkResult<Void>) -> Unit {
    override fun invoke(result: NetworkResult<Void>) {
        // With Void as the payload, only which state arrived matters.
        when (result) {
            is NetworkResult.Success -> activity.binding.toolbar.overlay.visibility = View.GONE
            is NetworkResult.Error -> {
                activity.binding.toolbar.overlay.visibility = View.GONE
                // As in the tag result listener, the parent check only gates the snackbar, which
                // is anchored on rootLayout.
                activity
                    .parent
                    ?.let {
                        Snackbar.make(
                            activity.binding.rootLayout,
                            activity.getString(R.string.slow_network), Snackbar.LENGTH_SHORT
                        ).show()
                    }
            }
            is NetworkResult.Loading -> activity.binding.toolbar.overlay.visibility = View.VISIBLE
        }
    }
}
