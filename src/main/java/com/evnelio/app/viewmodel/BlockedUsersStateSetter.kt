/*
 * Publishes a blocked user's block ID and display name as one pair through messageEvent.
 */
package com.evnelio.app.viewmodel

class BlockedUsersStateSetter(
    private val viewModel: FLPBlockedUsersViewModel
) : (UserProfileItem) -> Unit {
    override fun invoke(viewModel: UserProfileItem) {
        this.viewModel.messageEvent.value = Pair(viewModel.blockID, viewModel.displayName)
    }
}
