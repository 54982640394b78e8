/*
 * Sends an email login built from the emailed code, the stored email, a generated token and an
 * optional first name, then collects the result into EmailLoginCollector. It raises loginEvent and
 * stops when no email is stored, or when loginLiveData is not true and the first name is blank.
 * Otherwise loginResult shows Loading before the request goes out.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.EmailAccountParams
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import java.security.SecureRandom

internal suspend fun FLPEmailLoginViewModel.logUserIn(code: String) {
    // code is the login code from the email, sent as LoginCode with the stored email as Username.
    if (UserInfo.loginEmail == null) {
        loginEvent.value = true
        return
    }
    if (loginLiveData.value != true && UserInfo.firstName.isBlank()) {
        loginEvent.value = true
        return
    }

    loginResult.value = NetworkResult.Loading<Nothing>()
    val randomName = UserInfo.loginEmail!!
    // The Int from nextInt is widened to Long before the multiply, so the product cannot overflow.
    val randomString = (728919L + SecureRandom().nextInt(100000) * 452338529L).toString()
    // Token is "email|nonce|hash(email + nonce + salt)"
    val randomHash = AppUtils.sha256Hex(randomName + randomString + "YOUR_LOGIN_SALT")
    val params = EmailAccountParams(
        code,
        randomName,
        "$randomName|$randomString|$randomHash",
        if (loginLiveData.value == true) null else UserInfo.firstName,
        goal = UserInfo.goalTime
    )
    repository.emailLogin(params).collect(EmailLoginCollector(this))
}
