package com.evnelio.app.viewmodel

/**
 * Row tap in the friends lists: asks the screen to open that user's profile.
 */
internal class FriendsProfileOpener(private val viewModel: FLPFriendsListViewModel) : (ActivityFeedState) -> Unit {
    override fun invoke(item: ActivityFeedState) {
        viewModel.openProfileEvent.value = item.username
    }
}
