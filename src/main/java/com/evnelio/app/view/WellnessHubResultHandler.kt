/*
 * Drives the wellness hub's pull-to-refresh spinner from network result states. Loading shows the
 * spinner, while success and error hide it. An error also shows a short generic snackbar when the
 * host is FLPMainActivity. Any other result type leaves the spinner unchanged.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import com.evnelio.app.model.WellnessHubSection
import com.evnelio.app.model.source.remote.NetworkResult
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

internal class WellnessHubResultHandler constructor(private val fragment: WellnessHubFragment) : (NetworkResult<ArrayList<WellnessHubSection>>) -> Unit {
    override fun invoke(result: NetworkResult<ArrayList<WellnessHubSection>>) {
        if(result is NetworkResult.Success) {
            fragment.binding!!.refreshLayout.isRefreshing = false
        } else if (result is NetworkResult.Error) {
            fragment.binding!!.refreshLayout.isRefreshing = false
            // The snackbar is anchored to the bottom navigation so it appears above it.
            if (fragment.activity is FLPMainActivity) {
                Snackbar.make((fragment.activity as FLPMainActivity).binding.root, fragment.getString(R.string.generic_error_msg), BaseTransientBottomBar.LENGTH_SHORT).setAnchorView((fragment.activity as FLPMainActivity).binding.bottomNavigation).show()
            }
        } else if (result is NetworkResult.Loading) {
            fragment.binding!!.refreshLayout.isRefreshing = true
        }
    }
}
