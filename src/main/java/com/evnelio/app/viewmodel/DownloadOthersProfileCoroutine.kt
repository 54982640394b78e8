package com.evnelio.app.viewmodel

/**
 * Downloads the profile of the user named in the view model; OthersProfileCollector handles each
 * result. Without a username nothing is requested.
 */
class DownloadOthersProfileCoroutine(private val viewModel: FLPProfileViewModel) {
    suspend fun run() {
        val username = viewModel.username ?: return
        viewModel.repository.getOtherProfile(username).collect(OthersProfileCollector(viewModel))
    }
}
