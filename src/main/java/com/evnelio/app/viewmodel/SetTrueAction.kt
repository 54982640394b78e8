/*
 * No-argument callback that sets scrollToTopEvents to true on each call.
 */
package com.evnelio.app.viewmodel

class SetTrueAction(
    private val viewModel: CommunityViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.scrollToTopEvents.value = true
    }
}
