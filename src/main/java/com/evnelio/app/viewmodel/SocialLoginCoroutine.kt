package com.evnelio.app.viewmodel

import com.evnelio.app.model.SocialAccountParams

/**
 * Login with idToken from Google.
 */
class SocialLoginCoroutine(
    private val socialToken: String,
    private val viewModel: FLPLoginViewModel
) {
    suspend fun run() {
        // Provider and platform are fixed to Google and Android; the other fields keep their
        // defaults for this login.
        val params =
            SocialAccountParams(
                "Google",
                socialToken,
                "Android",
                userType = "productivity"
            )
        // LoginResultCollector also logs Google login or sign-up failures.
        viewModel.repository.socialLogin(params).collect(
            LoginResultCollector(
                viewModel
            )
        )
    }
}
