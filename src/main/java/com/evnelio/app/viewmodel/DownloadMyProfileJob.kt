package com.evnelio.app.viewmodel

/**
 * Collects the own-profile flow into a ProfileDownloadCollector bound to this view model.
 */
suspend fun FLPProfileViewModel.downloadMyProfileJob() {
    repository.getMyProfile().collect(ProfileDownloadCollector(this))
}
