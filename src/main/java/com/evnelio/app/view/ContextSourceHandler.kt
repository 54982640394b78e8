/*
 * Callback that runs the premium check for a given source label, and skips it when the fragment
 * has no context.
 */
package com.evnelio.app.view

import com.evnelio.app.util.AppUtils

internal class ContextSourceHandler(private val fragment: WellnessHubFragment) : (String) -> Unit {
    override fun invoke(source: String) {
        fragment.context?.let {
            AppUtils.checkPremiumStatus(it, source, false)
        }
    }
}
