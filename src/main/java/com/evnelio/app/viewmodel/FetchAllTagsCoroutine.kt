package com.evnelio.app.viewmodel

/**
 * Body of the coroutine launched by FLPManageTagsViewModel.fetchAllTags().
 */
internal class FetchAllTagsCoroutine(
    private val vm: FLPManageTagsViewModel
) {
    suspend fun fetchAllTags() {
        // Delegates entirely to fetchUserTags; it adds no state of its own.
        vm.fetchUserTags()
    }
}
