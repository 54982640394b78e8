/*
 * Copies the received state's username into the view model's unfollowEvent value.
 */
package com.evnelio.app.viewmodel

class ActivityFeedStateHandler(private val viewModel: ActivityFeedViewModel) :
    Function1<ActivityFeedState, Unit> {
    override fun invoke(viewModel: ActivityFeedState) {
        // The parameter shadows the field, so this. is needed to reach the view model.
        this.viewModel.unfollowEvent.value = viewModel.username
    }
}
