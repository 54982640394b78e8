/*
 * Receives email login results, publishes each one to the view model, and then either logs a
 * failure event or forwards the result's data to onLoginResult.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.LoginResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.flow.FlowCollector
import app.databinding.EventLogger

class EmailLoginCollector(
    private val viewModel: FLPEmailLoginViewModel
) : FlowCollector<NetworkResult<LoginResult>> {

    override suspend fun emit(value: NetworkResult<LoginResult>) {

        // Publishing the result ends loading on any outcome; only a success opens the main screen.
        viewModel._loginResult.value = value

        when (value) {
            is NetworkResult.Error<*> -> {
                // isPendingLogin picks the event label: true logs a login failure, false a sign-up
                // failure.
                if (viewModel.isPendingLogin) {
                    EventLogger.logEvent(
                        Analytics,
                        "error type",
                        "email",
                        "fail to login"
                    )
                } else {
                    EventLogger.logEvent(
                        Analytics,
                        "error type",
                        "email",
                        "fail to sign up"
                    )
                }
            }

            else -> {
                // Any result that is not an Error, a Loading one included, takes this branch.
                viewModel.onLoginResult(value.data)
            }
        }
    }
}
