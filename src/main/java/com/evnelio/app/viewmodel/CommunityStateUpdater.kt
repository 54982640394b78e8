/*
 * Callback that publishes a group item's code and name as one pair to the view model's
 * dialogEvents.
 */
package com.evnelio.app.viewmodel

class CommunityStateUpdater(private val viewModel: CommunityViewModel) : Function1<com.evnelio.app.viewmodel.GroupItemViewModel, Unit> {

    override operator fun invoke(item: GroupItemViewModel) {
        viewModel.dialogEvents.value = Pair(item.groupCode, item.groupName)
    }
}
