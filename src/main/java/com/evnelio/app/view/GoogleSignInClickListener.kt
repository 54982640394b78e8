package com.evnelio.app.view

import android.view.View

/**
 * Launches the Google sign-in flow from the login screen and returns the result via
 * [FLPLoginActivity.signInLauncher].
 */
internal class GoogleSignInClickListener(private val loginActivity: FLPLoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // runOnUiThread runs this immediately when already on the main thread, and otherwise posts
        // it ahead of the intent launch.
        val uiThread = SignInUiRunnable(loginActivity)
        loginActivity.runOnUiThread(uiThread)
        loginActivity
            .viewModel
            .repository
            .googleSignInClient
            .signOut()
        val signInIntent = loginActivity.viewModel.repository.googleSignInClient.signInIntent
        // The launcher hands the sign-in result back to the login activity.
        loginActivity.signInLauncher.launch(signInIntent)
    }
}
