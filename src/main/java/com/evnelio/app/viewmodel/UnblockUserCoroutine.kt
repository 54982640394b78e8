package com.evnelio.app.viewmodel

/**
 * Unblocks the pending user, if any, and collects the result into the blocked users view model.
 */
class UnblockUserCoroutine(private val viewModel: FLPBlockedUsersViewModel) {

    suspend fun run() {
        // Without a pending query, nothing is loaded or sent.
        val query = viewModel.pendingQuery ?: return
        LoadingStateHelper.setLoading(viewModel.actionResult)
        viewModel.repository.unblockUser(query).collect(BlockedUsersRemoveCollector<Any>(viewModel))
    }
}
