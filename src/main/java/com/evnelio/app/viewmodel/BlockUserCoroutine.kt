package com.evnelio.app.viewmodel

private suspend fun ActivityFeedViewModel.blockUserFromFeed() {
    val userId = pendingBlockUser ?: return
    LoadingStateHelper.setLoading(searchLoadState)
    feedRepository.blockUser(userId).collect(BlockUserCollector(this, userId))
}
