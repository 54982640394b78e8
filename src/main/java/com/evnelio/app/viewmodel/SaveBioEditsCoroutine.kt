package com.evnelio.app.viewmodel

import com.evnelio.app.model.ProfileEditParams
import kotlinx.coroutines.flow.collect

/**
 * Uploads the edited bio and collects the upload flow to completion.
 */
class SaveBioEditsCoroutine(private val viewModel: FLPProfileViewModel) {

    suspend fun run() {
        // A null value is uploaded as an empty bio.
        val params = ProfileEditParams(bio = viewModel.nameValue.value ?: "")
        // Collecting with no action runs the upload flow to completion and drops its results.
        viewModel.repository.uploadProfileEdits(params).collect()
    }
}
