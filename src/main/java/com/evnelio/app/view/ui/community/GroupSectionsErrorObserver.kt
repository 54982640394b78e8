/*
 * Reports a failed group-section load to the user as a short snackbar on the main activity. Only
 * results of type NetworkResult.Error trigger it, and the snackbar is anchored to the bottom
 * navigation bar so the bar does not cover it.
 */
package com.evnelio.app.view.ui.community

import com.evnelio.app.R
import com.evnelio.app.model.CommunityGroupSection
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.view.FLPMainActivity
import com.google.android.material.snackbar.Snackbar

class GroupSectionsErrorObserver(val fragment: CommunityFragment) : Function1<NetworkResult<*>, Unit> {
    override fun invoke(p1: NetworkResult<*>) {
        // Loading and success results fall through without any visible effect.
        if (p1 is NetworkResult.Error) {
            // Inside any other host activity the error is dropped silently, because both the root
            // view and the anchor come from FLPMainActivity's binding.
            if (fragment.activity is FLPMainActivity) {
                Snackbar.make(
                    (fragment.activity as FLPMainActivity).binding.root,
                    fragment.getString(R.string.error_occurred),
                    Snackbar.LENGTH_SHORT
                ).setAnchorView(
                    (fragment.activity as FLPMainActivity).binding.bottomNavigation
                ).show()
            }
        }
    }

}
