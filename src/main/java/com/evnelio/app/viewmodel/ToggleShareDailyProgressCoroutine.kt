/*
 * Uploads the current shareDailyProgress setting as a profile edit, with null counting as false,
 * and hands each result to ProfileLoadingToggleCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ProfileEditParams

class ToggleShareDailyProgressCoroutine(
    private val viewModel: FLPProfileViewModel
) {
    suspend fun run() {
        val params = ProfileEditParams(
            showDailyProgress = viewModel.shareDailyProgress.value == true
        )
        val resultFlow = viewModel.repository.uploadProfileEdits(params)
        resultFlow.collect(ProfileLoadingToggleCollector<Any>(viewModel))
    }
}
