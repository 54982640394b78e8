/*
 * Both sign-in routes end in socialLogin: Google's result supplies an id token, and Facebook's
 * result supplies an access token. Either token is sent to the server with a loading indicator
 * shown. Success stores the response fields, while a failure or network error ends loading and
 * shows an error instead. The view must also be a Context, since it is passed as one to the server
 * call.
 */
package com.evnelio.app.activities.revamp.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.evnelio.app.UserSession
import com.evnelio.app.network.ServerCallback
import com.evnelio.app.network.ServerController
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Signs the user in with the token Google or Facebook gave, stores the account in UserSession
 * (the token as its password) and then lets the screen check the premium status.
 */
class LoginViewModel : ViewModel() {

    fun getGoogleSignInIntent(activity: Activity): Intent {
        // Asks Google for an id token for the given server client id, along with the account's
        // email. The result of the returned intent is what handleGoogleSignInResult takes.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("SERVER_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com")
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(activity, options).signInIntent
    }

    /** A result without an account or id token shows the sign-in error. */
    fun handleGoogleSignInResult(view: LoginView, result: GoogleSignInResult) {
        val idToken = result.signInAccount?.idToken
        if (idToken.isNullOrBlank()) {
            view.showError("")
            return
        }
        socialLogin(view, idToken)
    }

    fun handleFacebookLogin(view: LoginView, result: LoginResult) {
        socialLogin(view, result.accessToken.token)
    }

    private fun socialLogin(view: LoginView, token: String) {
        view.showLoading()
        ServerController.socialLogin(view as Context, object : ServerCallback() {
            override fun Success(json: String, context: Context) {
                val body: JsonObject = JsonParser.parseString(json).asJsonObject
                // Missing or JSON-null fields become empty strings, so setUserDetails gets
                // non-null text for each of them. goalTime becomes 0 when the key is absent.
                fun text(key: String) = if (body.has(key) && !body.get(key).isJsonNull) body.get(key).asString else ""
                UserSession.getInstance().setUserDetails(text("firstName"), text("lastName"), text("username"),
                    text("token"), text("userType"), if (body.has("goalTime")) body.get("goalTime").asInt else 0)
                view.hideLoading()
                // Premium status is checked only after the session has been stored.
                view.checkPremiumStatus()
            }

            override fun Failure(status: Int, json: String?, context: Context) {
                view.hideLoading()
                // A failure with no body shows the error with empty text, the same as a network
                // error.
                view.showError(json ?: "")
            }

            override fun NetworkError(context: Context) {
                view.hideLoading()
                view.showError("")
            }
        }, token)
    }
}
