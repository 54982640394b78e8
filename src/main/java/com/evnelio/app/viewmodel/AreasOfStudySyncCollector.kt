/*
 * Receives a network result and, only for a success with non-null data, records the update time,
 * then runs two repository deletions in turn (areas of study, then categories), passing the same
 * result to each deletion's collector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.AreasOfStudyResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a fetched areas-of-study result and replaces the locally stored areas of study and categories.
 */
class AreasOfStudySyncCollector(
    val viewModel: FLPMainViewModel
) : FlowCollector<NetworkResult<*>> {

    override suspend fun emit(value: NetworkResult<*>) = handleResult(value)

    suspend fun handleResult(result: NetworkResult<*>) {
        // Errors and empty data leave the timestamp and stored rows untouched.
        if (result !is NetworkResult.Success || result.data == null) return
        UserInfo.lastAreasOfStudyUpdate = System.currentTimeMillis()

        viewModel.repository.deleteAllAreasOfStudy().collect(
            AreasOfStudyCollector2(viewModel, result as NetworkResult<AreasOfStudyResult>)
        )
        viewModel.repository.deleteAllCategories().collect(
            AreasOfStudyInsertCollector(viewModel, result as NetworkResult<AreasOfStudyResult>)
        )
    }
}
