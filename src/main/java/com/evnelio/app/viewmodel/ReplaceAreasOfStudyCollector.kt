/*
 * Each emitted value deletes all stored areas of study, then collects the deletion flow with an
 * AreasOfStudyInserter holding the same view model and network result.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.AreasOfStudyResult
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class ReplaceAreasOfStudyCollector(val viewModel:FLPProfileSetupViewModel, val result:NetworkResult<AreasOfStudyResult>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.repository.deleteAllAreasOfStudy().collect(
            AreasOfStudyInserter(
                viewModel,
                result
            )
        )
    }
}
