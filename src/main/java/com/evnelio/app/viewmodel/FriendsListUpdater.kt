package com.evnelio.app.viewmodel

/**
 * Copies the given flag into showFollowersTab: true opens the followers tab.
 */
internal class FriendsListUpdater(private val viewModel: FLPFriendsListViewModel) : Function1<Boolean, Unit> {
    override fun invoke(isOpenFollowers: Boolean) {
        viewModel.showFollowersTab.value = isOpenFollowers
    }
}
