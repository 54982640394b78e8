package com.evnelio.app.viewmodel

/**
 * Loads the areas of study from the repository and collects them into the main view model.
 */
class UpdateAreasOfStudyCoroutine(private val viewModel: FLPMainViewModel) {

    suspend fun run() {
        // Suspends until the repository flow completes; every emitted list goes to
        // AreasOfStudySyncCollector.
        viewModel.repository.getAreasOfStudy()
            .collect(AreasOfStudySyncCollector(viewModel))
    }
}
