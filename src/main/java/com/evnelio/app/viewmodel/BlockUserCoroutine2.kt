/*
 * Blocks the user named by searchQuery, marks followingResult as loading, then hands each emitted
 * result to FriendsRemoveCollector.
 */
package com.evnelio.app.viewmodel

class BlockUserCoroutine2(private val viewModel: FLPFriendsListViewModel) {
    suspend operator fun invoke() {

        val targetUsername = viewModel.searchQuery
        // A null query returns before any loading state is set.
        if (targetUsername == null) return

        LoadingStateHelper.setLoading(viewModel.followingResult)

        viewModel.repository.blockUser(targetUsername)
            .collect(FriendsRemoveCollector<Any?>(viewModel))
    }
}
