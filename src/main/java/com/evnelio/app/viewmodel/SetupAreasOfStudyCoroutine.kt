package com.evnelio.app.viewmodel

/**
 * Loads the areas of study for profile setup, allowing a reload when the list comes back empty.
 */
class SetupAreasOfStudyCoroutine(private val viewModel: FLPProfileSetupViewModel) {

    suspend fun run() {
        // True allows a reload when the list comes back empty.
        viewModel.loadStudies(true)
    }
}
