/*
 * Writes the study categories of an already received areas-of-study result into the repository
 * each time a Unit is emitted. The cast throws if result.data is null or of another type.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.AreasOfStudyResult
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class AreasOfStudyInsertCollector(
    private val viewModel: FLPMainViewModel,
    private val result: NetworkResult<AreasOfStudyResult>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        insertStudyCategories()
    }

    private suspend fun insertStudyCategories() {
        val data = result.data as AreasOfStudyResult
        val categories = data.studyCategories
        // The empty collect body only drives the insert flow to completion, and its values are
        // ignored.
        viewModel.repository.insertCategories(categories).collect { }
    }
}
