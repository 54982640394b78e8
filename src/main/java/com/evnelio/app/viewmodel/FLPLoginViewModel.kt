/*
 * Runs the Google sign-in screen in either login or sign-up mode; the mode comes from saved state
 * and lives in loginLiveData from AuthViewModel. handleSignInResult checks the Google result and,
 * on success, hands the ID token to SocialLoginCoroutine. onLoginResult adds analytics that differ
 * by mode, after AuthViewModel's own handling.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.LoginResult
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import app.databinding.EventLogger
import kotlinx.coroutines.launch

class FLPLoginViewModel(savedStateHandle: SavedStateHandle, repository: EvnelioRepository) :
    AuthViewModel(repository) {
    val signInSuccessEvent = SingleLiveEvent<Boolean>()
    val errorMessageEvent = SingleLiveEvent<String>()
    val errorResIdEvent = SingleLiveEvent<Int>()
    // The mode flag itself: like the intent key, true means login mode and false sign-up.
    val isSignUpMode: MutableLiveData<Boolean> get() = loginLiveData
    // Result of the social login request.
    val isSignUpModeExposed = MutableLiveData<NetworkResult<LoginResult>?>()

    val signUpModeLiveData: LiveData<NetworkResult<LoginResult>?> = isSignUpModeExposed
    init {
        repository.googleSignInClient.signOut()
        val isSignUpMode = savedStateHandle.get<Boolean>(
            "intent_key_is_sign_up_mode"
        )
        // A missing saved-state value defaults to true, so the screen opens in login mode and
        // tracks the login page view.
        loginLiveData.value = isSignUpMode ?: true
        if (loginLiveData.value == true) {
            Analytics.track("view login page", null)
        } else {
            Analytics.track("view sign up page", null)
        }
    }

    override fun onLoginResult(result: LoginResult?) {
        super.onLoginResult(result)
        // Analytics run only when the result carries a token; a null result or a null token gets
        // only the parent's handling.
        if(result?.token != null) {
            if (loginLiveData.value == true) {
                val newUser = result.isNewUser
                val properties = EmptyMapFactory.createEmptyMap(Analytics)
                properties["is new user"] = newUser
                properties["type"] = "google"
                Analytics.track("login", properties)
            } else {
                Analytics.trackSignUp("google")
            }
        }
    }
    /**
     * The success event is set as soon as the social login is launched, before that login
     * completes, so it reports only the Google step.
     */
    fun handleSignInResult(result: GoogleSignInResult) {
        val token = result.signInAccount?.idToken
        val status = result.status
        // A successful status without an ID token still takes the failure branch.
        if (status.isSuccess && token != null) {
            viewModelScope.launch {
                SocialLoginCoroutine(token, this@FLPLoginViewModel).run()
            }
            signInSuccessEvent.value = true
        } else {
            val errorType = if(loginLiveData.value == true)  "fail to login" else "fail to sign up"
            EventLogger.logEvent(Analytics, "error type", "google", errorType)
            signInSuccessEvent.value = false
            // Exactly one error event fires: the status message when there is one, otherwise the
            // fixed resource id.
            val message = status.statusMessage
            if (message != null) {
                errorMessageEvent.value = message
            } else {
                errorResIdEvent.value = 2131951780
            }
        }
    }
}
