/*
 * Completes a login. A result without a token is ignored. Otherwise the user is registered with
 * Intercom by email, name and user type, and the credentials are saved through the repository.
 * Then the UserInfo profile fields are rewritten inside one bulk edit, which is cancelled if an
 * assignment throws and otherwise committed with a blocking call.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.LoginResult
import com.evnelio.app.model.storage.UserInfo
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

open class AuthViewModel(val repository: EvnelioRepository) : ViewModel() {

    val loginLiveData = MutableLiveData<Boolean>()

    open fun onLoginResult(result: LoginResult?) {
        // A null result and a null token both return here, before any Intercom or storage work.
        val token = result?.token ?: return
        val registration = Registration.create()
            .withEmail(result.username)
        registration.withUserAttributes(
            UserAttributes.Builder()
                .withName(
                    if (!result.lastName.isNullOrBlank())
                        "${result.firstName} ${result.lastName}"
                    else
                        result.firstName
                )
                .withCustomAttribute("User_Type", result.userType)
                .build()
        )

        Intercom.client().loginIdentifiedUser(registration)

        repository.saveUserCredentials(result.username, token)

        UserInfo.beginBulkEdit()
        try {
            // resetLogin runs before the assignments, so the new values replace anything it
            // resets.
            UserInfo.resetLogin()
            UserInfo.loginEmail = result.username
            UserInfo.firstName = result.firstName
            UserInfo.lastName = result.lastName
            // A missing goal time falls back to 180.
            UserInfo.goalTime = result.goalTime ?: 180
            UserInfo.newUser = result.isNewUser
        } catch (e: Exception) {
            // The edit is abandoned and the exception rethrown, so the commit below is never
            // reached.
            UserInfo.cancelBulkEdit()
            throw e
        }
        UserInfo.blockingCommitBulkEdit()
    }
}
