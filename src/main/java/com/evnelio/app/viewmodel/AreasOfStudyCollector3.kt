/*
 * Handles an areas-of-study fetch result for FLPProfileSetupViewModel. Only a success with
 * non-null data does anything: it stores the current time in UserInfo.lastAreasOfStudyUpdate,
 * calls deleteAllCategories, and hands the original result to StudyCategoriesCollector. Loading,
 * error and null-data results are ignored.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.AreasOfStudyResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import kotlinx.coroutines.flow.FlowCollector

internal class AreasOfStudyCollector3(private val viewModel: FLPProfileSetupViewModel) : FlowCollector<NetworkResult<AreasOfStudyResult>> {
        override suspend fun emit(value: NetworkResult<AreasOfStudyResult>) = handleAreasResult(value)

        private suspend fun handleAreasResult(result: NetworkResult<AreasOfStudyResult>) {
            if (result is NetworkResult.Success && result.data != null) {
                val timestamp = System.currentTimeMillis()
                // The timestamp is written before the delete flow is collected, so it is stored
                // even if that later step fails.
                UserInfo.lastAreasOfStudyUpdate = timestamp
                viewModel.repository.deleteAllCategories()
                    .collect(StudyCategoriesCollector(viewModel, result))
            }
        }
    }
