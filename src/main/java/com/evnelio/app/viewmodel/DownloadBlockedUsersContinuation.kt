/*
 * Reloads the blocked-users list: it shows loading, clears hasMore and refreshes empty states
 * before the request, then passes each result to BlockedUsersLoadCollector.
 */
package com.evnelio.app.viewmodel

class DownloadBlockedUsersContinuation(private val viewModel: FLPBlockedUsersViewModel) {
    suspend operator fun invoke() {
        LoadingStateHelper.setLoading(viewModel.usersResult)
        viewModel.hasMore = false
        viewModel.updateEmptyStates()
        val result = viewModel.repository.getBlockedUsers()
        result.collect(BlockedUsersLoadCollector<Any?>(viewModel))
    }
}
