/*
 * Blocks the pending user, if there is one, turning on the search loading state and passing
 * results to BlockUserCollector.
 */
package com.evnelio.app.viewmodel

suspend fun ActivityFeedViewModel.blockUserFromFeed() {
    val userId = pendingBlockUser ?: return
    LoadingStateHelper.setLoading(searchLoadState)
    repository.blockUser(userId).collect(BlockUserCollector<Any?>(this, userId))
}
