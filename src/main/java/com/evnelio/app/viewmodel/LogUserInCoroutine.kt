package com.evnelio.app.viewmodel

import com.evnelio.app.model.EmailAccountParams
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import java.security.SecureRandom

private suspend fun FLPEmailLoginViewModel.logUserIn(email: String) {
    if (UserInfo.loginEmail == null) {
        loginEvent.value = true
        return
    }
    if (nameRequired.value != true && UserInfo.firstName.isBlank()) {
        loginEvent.value = true
        return
    }

    loginResult.value = NetworkResult.Loading<Nothing>()
    val randomName = UserInfo.loginEmail!!
    val randomString = (728919L + SecureRandom().nextInt(100000) * 452338529L).toString()
    // Token is "email|nonce|hash(email + nonce + salt)"
    val randomHash = AppUtils.sha256Hex(randomName + randomString + "YOUR_LOGIN_SALT")
    val params = EmailAccountParams(
        email,
        randomName,
        "$randomName|$randomString|$randomHash",
        if (nameRequired.value == true) null else UserInfo.firstName,
        goalTime = UserInfo.goalTime
    )
    repository2.emailLogin(params).collect(EmailLoginCollector(this))
}
