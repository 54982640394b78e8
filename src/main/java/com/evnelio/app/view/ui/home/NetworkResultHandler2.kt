/*
 * Shows the state of the home feed request on the swipe-refresh spinner: Loading turns it on, and
 * Success and Error turn it off. Error also shows a short failure snackbar. Every branch
 * dereferences fragment.binding with !!, so this must only run while the fragment's view binding
 * exists, or it throws.
 */
package com.evnelio.app.view.ui.home

import com.evnelio.app.R
import com.evnelio.app.model.HomeFeed
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.view.FLPMainActivity
import com.google.android.material.snackbar.Snackbar

internal class NetworkResultHandler2(
    private val fragment: HomeFragment,
) : (NetworkResult<HomeFeed>) -> Unit {
    override fun invoke(it: NetworkResult<HomeFeed>) {
        when (it) {
            is NetworkResult.Success -> {
                fragment.binding!!.swipeRefresh.isRefreshing = false
            }
            is NetworkResult.Error -> {
                // The spinner is stopped before the snackbar. Outside FLPMainActivity no snackbar
                // is shown.
                fragment.binding!!.swipeRefresh.isRefreshing = false
                (fragment.activity as? FLPMainActivity)?.binding?.let { binding ->
                    Snackbar.make(binding.root, fragment.getString(R.string.feed_fetching_failed), Snackbar.LENGTH_SHORT).apply {
                        // Anchoring to the bottom navigation makes the snackbar appear above that
                        // bar rather than over it.
                        anchorView = binding.bottomNavigation
                        show()
                    }
                }
            }
            is NetworkResult.Loading -> {
                fragment.binding!!.swipeRefresh.isRefreshing = true
            }
        }
    }
}
