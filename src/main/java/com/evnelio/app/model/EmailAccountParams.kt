package com.evnelio.app.model

import json.JsonKey
import android.os.Build
import java.util.TimeZone
import java.util.UUID

/**
 * Defaults are evaluated per instance, so each new object gets a fresh random DeviceID unless one
 * is passed, plus the current default time zone.
 */
data class EmailAccountParams(
    @field:JsonKey("LoginCode") val code: String,
    @field:JsonKey("Username") val username: String,
    @field:JsonKey("Token") val token: String,
    @field:JsonKey("FirstName") val firstName: String?,
    @field:JsonKey("LastName") val lastName: String? = null,
    @field:JsonKey("goal") val goal: Int,
    @field:JsonKey("OS") val os: String = "Android",
    @field:JsonKey("Timezone") val timeZone: String = TimeZone.getDefault().id,
    @field:JsonKey("DeviceID") val deviceID: String = UUID.randomUUID().toString(),
    @field:JsonKey("DeviceName") val deviceName: String = Build.MODEL
)
