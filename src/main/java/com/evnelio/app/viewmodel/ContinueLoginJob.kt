/*
 * Checks whether an account exists for the entered email, handing the repository result to
 * LoginCheckCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult

internal suspend fun FLPEmailLoginViewModel.continueLoginJob() {
    // With no input there is no request and no Loading state.
    val email = emailInput.value ?: return

    loginResult.value = NetworkResult.Loading<Nothing>()

    repository.checkForUser(email.trim())
        .collect(LoginCheckCollector(this))
}
