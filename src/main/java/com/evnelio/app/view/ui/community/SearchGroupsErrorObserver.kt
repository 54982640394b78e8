/*
 * Reports a failed group search as a short snackbar above the bottom navigation of the main
 * activity.
 */
package com.evnelio.app.view.ui.community

import com.evnelio.app.R
import com.evnelio.app.model.SearchGroupsContainer
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.view.FLPMainActivity
import com.google.android.material.snackbar.Snackbar

class SearchGroupsErrorObserver(val fragment: CommunityFragment) : Function1<NetworkResult<*>, Unit> {
    override fun invoke(p1: NetworkResult<*>) {
        // Only Error results produce a message, and only in FLPMainActivity; every other result or
        // host shows nothing.
        if (p1 is NetworkResult.Error) {
            if (fragment.activity is FLPMainActivity) {
                Snackbar.make(
                    (fragment.activity as FLPMainActivity).binding.root,
                    fragment.getString(R.string.error_occurred_search),
                    Snackbar.LENGTH_SHORT
                ).setAnchorView(
                    (fragment.activity as FLPMainActivity).binding.bottomNavigation
                ).show()
            }
        }
    }
}
