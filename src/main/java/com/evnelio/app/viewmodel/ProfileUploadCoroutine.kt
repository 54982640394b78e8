/*
 * Suspend block that shows the overlay, waits 150 ms, then uploads the username, avatar, academic
 * level and the view model's country and selected items. A save collector receives the result.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ProfileUploadParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ProfileUploadCoroutine(
    private val viewModel: FLPProfileSetupViewModel,
    private val username: String,
    private val avatarId: String,
    private val avatarColor: String,
    private val academicLevel: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showOverlay.value = true
        delay(150)

        viewModel.repository.uploadProfileChanges(ProfileUploadParams(username, viewModel.selectedCountryCode, avatarId, avatarColor, academicLevel, viewModel.selectedItems, false)).collect(ProfileSaveCollector<Any>(viewModel, username, avatarId, avatarColor))
    }
}
