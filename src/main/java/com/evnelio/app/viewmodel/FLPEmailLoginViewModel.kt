package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.LoginResult
import com.evnelio.app.model.SendEmailParams
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * ViewModel for email login and sign up.
 */
class FLPEmailLoginViewModel(
    savedStateHandle: SavedStateHandle,
    repository: EvnelioRepository
) : AuthViewModel(repository) {

    // Input fields
    val emailInput = MutableLiveData<String>()
    val nameInput = MutableLiveData<String>()

    // State
    val submitEnabled = MutableLiveData<Boolean>()
    val submitLabel = MutableLiveData<String?>()
    @JvmField val _loginResult = MutableLiveData<NetworkResult<LoginResult>?>()
    val loginResult = _loginResult

    // Result of the latest login email request, shown as the overlay and, on success, the code dialog.
    val emailResult = MutableLiveData<NetworkResult<Void>>()
    // Login mode (true) or sign-up mode (false); the name field shows only in sign-up mode.
    val isLogin: MutableLiveData<Boolean> get() = loginLiveData
    // Set by the binding when the "enter code" text is tapped; the activity then shows the code dialog.
    @JvmField val forgotEvent = MutableLiveData<Boolean>()
    // Raised when a code is submitted before the email (or, for sign-up, the name) was stored.
    val loginEvent = SingleLiveEvent<Boolean>()
    // Raised by the user check: sign-up with an email that has an account, login with one that has none.
    val emailExists = SingleLiveEvent<Boolean>()
    val emailNotFound = SingleLiveEvent<Boolean>()

    // Events
    // True once a login email was requested, so a later request is a resend.
    var emailSent = false
    private val _error = SingleLiveEvent<String>()
    val error = _error
    private val _navigate = SingleLiveEvent<Unit>()
    val navigate = _navigate
    private val _reset = SingleLiveEvent<Unit>()
    val reset = _reset
    private val _signUpPage = SingleLiveEvent<Unit>()
    val signUpPage = _signUpPage
    private val _loginPage = SingleLiveEvent<Unit>()
    val loginPage = _loginPage
    private val _forgotPassword = SingleLiveEvent<Unit>()
    val forgotPassword = _forgotPassword

    // Internal states
    var isLoading = false
    @JvmField var isPendingLogin = false
    var loginJob: Job? = null
    // Set after a submit was attempted; cleared when the mode is switched.
    var attemptedSubmit = false
    // True while a code dialog is already open, so a resend does not open a second one.
    var verificationPending = false

    init {
        // Check if intent provided a sign up/login mode
        val loginMode = savedStateHandle.get<Boolean>(INTENT_KEY_IS_SIGN_UP_MODE)
        // An explicit mode from the intent takes priority. Only without it are the stored mode,
        // name and email restored.
        if (loginMode != null) {
            loginLiveData.value = loginMode
        } else {
            // Use UserInfo to restore state
            loginLiveData.value = UserInfo.loginMode
            nameInput.value = UserInfo.firstName
            emailInput.value = UserInfo.loginEmail
        }

        // Track page view
        if (loginLiveData.value == true) {
            Analytics.track("view email login page", null)
        } else {
            Analytics.track("view email sign up page", null)
        }

        // Computed up front because the fields may already be filled from stored values.
        updateSubmitState()
        submitLabel.value = "Submit"
    }

    /**
     * Sends the login email for the entered address, from the submit button or the Enter key.
     */
    fun sendEmail() {
        verificationPending = false
        onSubmitClicked()
    }

    /**
     * Resends the login email from the code dialog, which stays open.
     */
    fun retry() {
        verificationPending = true
        onSubmitClicked()
    }

    /**
     * Logs in with the code typed in the code dialog.
     */
    fun submit(code: String) {
        submitPassword(code)
    }

    fun onSubmitClicked() {
        attemptedSubmit = true
        // Recomputed on click because the input LiveData can change without refreshing
        // submitEnabled.
        updateSubmitState()
        if (submitEnabled.value == true) {
            // Cancels any earlier attempt so that only the latest submission continues.
            loginJob?.cancel()
            loginJob = viewModelScope.launch {
                continueLoginJob()
            }
        }
    }

    suspend fun submitLogin() {
        // With no email this returns before the loading state is set.
        val email = emailInput.value ?: return

        emailResult.value = NetworkResult.Loading<Nothing>()
        // A fresh ID for each attempt is both stored in UserInfo and sent with the email, tying
        // the two to the same attempt.
        val loginId = UUID.randomUUID().toString()

        // The reset and all the new fields are written as one edit. On an exception the edit is
        // cancelled and rethrown, so a partial login state is never committed.
        UserInfo.beginBulkEdit()
        try {
            UserInfo.resetLogin()
            UserInfo.loginMode = loginLiveData.value == true
            UserInfo.loginEmail = email.trim()
            UserInfo.loginID = loginId

            // Login mode stores an empty first name; sign-up stores the trimmed name that was
            // entered.
            val name = if (loginLiveData.value == true) "" else nameInput.value.orEmpty().trim()
            UserInfo.firstName = name
        } catch (e: Exception) {
            UserInfo.cancelBulkEdit()
            throw e
        }
        // The blocking commit stores the values before the email request is sent.
        UserInfo.blockingCommitBulkEdit()

        val sendParams = SendEmailParams(
            email = email.trim(),
            id = loginId
        )

        repository.sendLoginEmail(sendParams)
            .collect(LoginEmailCollector<Any?>(this))
    }

    override fun onLoginResult(result: LoginResult?) {
        super.onLoginResult(result)
        // Nothing is tracked when the result is null or carries no token.
        if (result?.token != null) {
            if (loginLiveData.value == true) {
                Analytics.track("login", hashMapOf(
                    "is new user" to result.isNewUser,
                    "type" to "email"
                ))
            } else {
                Analytics.trackSignUp("email")
            }
        }
    }

    fun submitPassword(emailOTP: String?) {
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            logUserIn(emailOTP.orEmpty())
        }
    }

    fun updateSubmitState() {
        // The email must be non-blank and longer than 3 characters: "a@b" fails and "a@bc" passes.
        // No format check is made.
        val emailValid = !emailInput.value.isNullOrBlank() && emailInput.value!!.length > 3
        // A name is required only in sign-up mode.
        val nameValid = loginLiveData.value == true || !nameInput.value.isNullOrBlank()
        submitEnabled.value = emailValid && nameValid && !isLoading
    }

    override fun onCleared() {
        super.onCleared()
        loginJob?.cancel()
    }

    companion object {
        private const val INTENT_KEY_IS_SIGN_UP_MODE = "intent_key_is_sign_up_mode"
    }
}
