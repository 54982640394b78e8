/*
 * Fetches the current user's profile and passes each emission to the shared
 * UserProfileSaveCollector.
 */
package com.evnelio.app.viewmodel

class FetchUserProfileCoroutine(private val viewModel: FLPMainViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.getMyProfile().collect(UserProfileSaveCollector.INSTANCE)
    }
}
