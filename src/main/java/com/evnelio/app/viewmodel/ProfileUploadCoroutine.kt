package com.evnelio.app.viewmodel

import com.evnelio.app.model.ProfileUploadParams
import kotlinx.coroutines.delay

/**
 * Shows loading and waits 150 ms before uploading. ProfileSaveCollector receives each emitted
 * result.
 */
internal suspend fun FLPProfileSetupViewModel.uploadProfileCoroutine(
    userFName: String,
    userLName: String,
    userDispName: String,
    selectedAvatar: String?
) {
    showLoading.value = true
    delay(150)

    repository.uploadProfileChanges(ProfileUploadParams(userFName, selectedCountryCode, userLName, userDispName, selectedAvatar, selectedItems, false)).collect(ProfileSaveCollector<Any>(this, userFName, userLName, userDispName))
}
