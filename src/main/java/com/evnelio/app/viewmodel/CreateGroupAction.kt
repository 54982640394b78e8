/*
 * No-argument callback that logs the create-group selection to analytics, then sets the community
 * view model's scroll-to-top event.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.Analytics

internal class CreateGroupAction(
    private val viewModel: CommunityViewModel
) : () -> Unit {
    override fun invoke() {
        Analytics.track("select create group", null)
        viewModel.scrollToTopEvents.value = true
    }
}
