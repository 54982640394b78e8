/*
 * Applies username availability results to the profile setup view model after a 200 ms pause for
 * each result. Only a Success with data can mark the name Available, and only then is lastQuery
 * set to the checked username; any other result marks it Unavailable.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flow result emitted by checkUsernameAvailability() and applies
 * availability state to the observable fields.
 */
class UsernameAvailabilityCollector(private val callScope: CoroutineScope, private val viewModel: FLPProfileSetupViewModel, private val username: String) : FlowCollector<NetworkResult<*>> {

    override suspend fun emit(value: NetworkResult<*>) {
        handleAvailabilityResult(value)
    }

    private suspend fun handleAvailabilityResult(result: NetworkResult<*>) {
        delay(200)

        if (result is NetworkResult.Success && result.data != null) {
            val probe = result.data as Boolean
            viewModel.lastQuery = username
            viewModel.searchResult.value = if (probe)
                AvailabilityState.Available
            else AvailabilityState.Unavailable
        } else {
            viewModel.searchResult.value = AvailabilityState.Unavailable
        }

        // canContinue follows searchResult, so it is true only when the name was found available.
        viewModel.canContinue.value =
            viewModel.searchResult.value == AvailabilityState.Available
    }
}
