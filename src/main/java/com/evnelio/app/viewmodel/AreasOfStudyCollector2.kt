/*
 * Flow collector that, on each Unit signal, saves the areas of study from the network result it
 * was built with through the view model's repository, and waits for that insert flow to finish
 * before returning.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.AreasOfStudyResult
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class AreasOfStudyCollector2(
    private val viewModel: FLPMainViewModel,
    private val result: NetworkResult<AreasOfStudyResult>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        saveAreasOfStudy()
    }

    private suspend fun saveAreasOfStudy() {
        // Precondition: result.data must be a non-null AreasOfStudyResult, or this cast throws.
        val QUIT: AreasOfStudyResult = result.data as AreasOfStudyResult
        viewModel.repository.insertAreasOfStudy(QUIT.areasOfStudy)
            .collect()
    }
}
