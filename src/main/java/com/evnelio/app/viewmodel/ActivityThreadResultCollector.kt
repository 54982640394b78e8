/*
 * Collects each activity thread result: every emission marks the session status successful, then
 * the data of a Success, if not null, is published through showProfileEvent.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.ActivityThreadResult
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the request state and publishes the loaded activity thread on success.
 */
internal class ActivityThreadResultCollector(private val viewModel: ActivityThreadViewModel) : FlowCollector<NetworkResult<ActivityThreadResult?>> {
    override suspend fun emit(result: NetworkResult<ActivityThreadResult?>) {
        // Runs before the type check, so failed or empty results also reach setSuccess.
        viewModel.mutableSessionStatus.setSuccess()
        if (result is NetworkResult.Success) {
            if (result.data != null) {
                val activityThread = result.data
                viewModel.showProfileEvent.setValue(activityThread)
            }
        }
    }
}
