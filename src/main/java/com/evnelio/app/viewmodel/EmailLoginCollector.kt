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

        // reset state
        viewModel.loginResult.value = NetworkResult.Success()

        // loginResult is reset to a bare success before the real result is published, so loading
        // ends on any outcome.
        viewModel._loginResult.value = value

        when (value) {
            is NetworkResult.Error<*> -> {
                // isPendingLogin picks the analytics message. True logs a login failure, while
                // false or null logs a sign-up failure.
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
                // Every non-error result, loading included, reaches onLoginResult with data that
                // may be null.
                viewModel.onLoginResult(value.data)
            }
        }
    }
}
