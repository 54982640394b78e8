/*
 * Ignores its Boolean and maps WellnessHubPlayback's current isLoading to VISIBLE or GONE in
 * loadingVisibility, so each emission syncs the loading indicator again.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.storage.WellnessHubPlayback

internal class WellnessLoadingVisibilityHandler(val fragment: WellnessHubFragment)
    : (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        fragment.viewModel.loadingVisibility.value =
            if (WellnessHubPlayback.isLoading) View.VISIBLE else View.GONE
    }
}
