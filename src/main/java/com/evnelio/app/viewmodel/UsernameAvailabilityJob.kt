package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 300 ms before showing loading, so searchResult stays unchanged if the coroutine is
 * cancelled during that wait.
 */
internal suspend fun FLPProfileSetupViewModel.usernameAvailabilityJob(scope: CoroutineScope, username: String) {
    delay(300)
    searchResult.value = AvailabilityState.Loading
    repository.checkUsernameAvailability(username).collect(UsernameAvailabilityCollector(scope, this, username))
}
