/*
 * Once the collector receives a value, it inserts the fetched areas of study into the repository
 * and reloads studies with false for each insert emission. A null or differently typed result.data
 * makes the cast throw.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.AreasOfStudyResult
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class AreasOfStudyInserter(
    private val viewModel: FLPProfileSetupViewModel,
    private val result: NetworkResult<AreasOfStudyResult>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        insertAreasOfStudyAndCollect()
    }

    suspend fun insertAreasOfStudyAndCollect() {
        val areasOfStudy = (result.data as AreasOfStudyResult).areasOfStudy
        viewModel.repository.insertAreasOfStudy(areasOfStudy).collect { viewModel.loadStudies(false) }
    }
}
