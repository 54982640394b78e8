/*
 * Flow collector that, when signalled, saves the study categories from the network result it
 * holds. It then hands each value the insert flow emits to ReplaceAreasOfStudyCollector, together
 * with that same result.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.AreasOfStudyResult
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class StudyCategoriesCollector(
    private val viewModel: FLPProfileSetupViewModel,
    private val result: NetworkResult<AreasOfStudyResult>
) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        saveStudyCategories()
    }

    private suspend fun saveStudyCategories() {
        // Throws if the result carries no data.
        val QUIT: AreasOfStudyResult = result.data!!
        viewModel.repository.insertCategories(QUIT.studyCategories)
            .collect(ReplaceAreasOfStudyCollector(viewModel, result))
    }
}
