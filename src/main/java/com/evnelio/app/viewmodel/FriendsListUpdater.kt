package com.evnelio.app.viewmodel

/**
 * Copies the item's isOpenFollowers flag into showFollowersTab.
 */
internal class FriendsListUpdater(private val viewModel: FLPFriendsListViewModel) : Function1<FriendsListItemViewModel, Unit> {
    override fun invoke(vm: FriendsListItemViewModel) {
        viewModel.showFollowersTab.value = vm.isOpenFollowers
    }
}
