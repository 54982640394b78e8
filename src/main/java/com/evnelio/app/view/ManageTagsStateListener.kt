/*
 * Maps each network state of a tag request onto the manage-tags screen. Loading shows the toolbar
 * overlay, success and error hide it, and an error also shows a short network-error snackbar.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.R
import com.evnelio.app.model.ActivityTagResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.google.android.material.snackbar.Snackbar

internal class ManageTagsStateListener(
    val activity: FLPManageTagsActivity
) : (NetworkResult<ActivityTagResult>) -> Unit {
    override fun invoke(result: NetworkResult<ActivityTagResult>) {
        when (result) {
            is NetworkResult.Success -> activity.binding.toolbar.overlay.visibility = View.GONE
            is NetworkResult.Error -> {
                activity.binding.toolbar.overlay.visibility = View.GONE
                // The snackbar appears only when the activity has a parent activity; the lambda
                // ignores that parent and anchors the snackbar on rootLayout.
                activity
                    .parent
                    ?.let { Snackbar.make(activity.binding.rootLayout, activity.getString(R.string.network_error), Snackbar.LENGTH_SHORT).show() }
            }
            is NetworkResult.Loading -> activity.binding.toolbar.overlay.visibility = View.VISIBLE
        }
    }
}
