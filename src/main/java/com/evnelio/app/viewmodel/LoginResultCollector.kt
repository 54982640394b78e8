/*
 * Handles results from the social-login flow. Each result goes to the view model's onLoginResult
 * and isSignUpModeExposed, and errors also log a Google login or sign-up failure event.
 */
package com.evnelio.app.viewmodel

import app.databinding.EventLogger
import com.evnelio.app.model.LoginResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector

class LoginResultCollector(
    private val viewModel: FLPLoginViewModel
) : FlowCollector<NetworkResult<LoginResult>> {
    override suspend fun emit(value: NetworkResult<LoginResult>) {
        viewModel.onLoginResult(value.data)
        viewModel.isSignUpModeExposed.value = value

        // Only an Error logs analytics. Loading and Success results stop after the view model
        // updates above.
        if (value is NetworkResult.Error) {
            // loginLiveData decides whether the failure is logged as a login or a sign-up failure; null
            // counts as sign-up.
            if (viewModel.loginLiveData.value == true) {
                EventLogger.logEvent(
                    Analytics,
                    "error type",
                    "google", "fail to login"
                )
            } else {
                EventLogger.logEvent(
                    Analytics,
                    "error type",
                    "google", "fail to sign up"
                )
            }
        }
    }
}
