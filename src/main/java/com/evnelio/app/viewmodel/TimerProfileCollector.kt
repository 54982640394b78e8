package com.evnelio.app.viewmodel

import com.evnelio.app.model.MiniProfile
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Navigates with the pending profile when the loaded profile is complete and has a username,
 * otherwise raises the error event.
 */
internal class TimerProfileCollector<T>(
    private val viewModel: FLPTimerFragViewModel,
    private val pendingProfile: ProfileItem
) : FlowCollector<NetworkResult<T?>> {
    override suspend fun emit(result: NetworkResult<T?>) {
        // This is reset on every emission, before the result is checked.
        viewModel.mutableSeatCount.setValue(false)
        val profile = result.data as MiniProfile?
        val isIncomplete = profile?.incomplete == true
        val username = profile?.profileUsername
        // A null profile, an incomplete one, or a null or blank username raises the error event
        // instead.
        if (result is NetworkResult.Success && profile != null && !isIncomplete
            && username != null && !username.isBlank()) {
            // This navigates with the pending profile's values, not the loaded one's.
            viewModel.navigationEvent.setValue(Pair(pendingProfile.username, pendingProfile.isPremium))
        } else {
            viewModel.errorEvent.setValue(true)
        }
    }
}
