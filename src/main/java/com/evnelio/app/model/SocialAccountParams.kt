package com.evnelio.app.model

import R1.b_2

import android.os.Build

import java.util.TimeZone
import java.util.UUID

/**
 * Defaults are evaluated per construction, so each omitted deviceID gets a fresh random UUID,
 * making otherwise identical instances unequal.
 */
data class SocialAccountParams(@b_2("LoginType") val loginType: String, @b_2("Token") val token: String,
                               @b_2("OS") val os: String = "Android",
                               @b_2("Timezone") val timeZone: String = TimeZone.getDefault().id,
                               @b_2("UserType") val userType: String = "",
                               @b_2("DeviceID") val deviceID: String = UUID.randomUUID().toString(),
                               @b_2("DeviceName") val deviceName: String = Build.MODEL)
