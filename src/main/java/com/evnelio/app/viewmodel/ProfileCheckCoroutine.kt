/*
 * Sets the seat-count flag to true, then fetches the request's mini profile and feeds each result
 * to TimerProfileCollector.
 */
package com.evnelio.app.viewmodel

@Suppress("LocalVariableName")
class ProfileCheckCoroutine(private val viewModel: FLPTimerFragViewModel, val request: ProfileItem) {

    suspend fun run() {
        viewModel.mutableSeatCount.value = true
        val username =  request.username
        viewModel.repository.getMiniProfile(username).collect(TimerProfileCollector(viewModel, request))
    }
}
