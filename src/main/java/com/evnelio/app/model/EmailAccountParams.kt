/*
 * Carries an email account request whose fields Gson writes under the capitalized keys shown, with
 * device details filled by default.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName
import android.os.Build
import java.util.TimeZone
import java.util.UUID

/**
 * Defaults apply only when Kotlin code leaves those arguments out; each such construction gets a
 * fresh random DeviceID, the current default time zone ID and the device model.
 */
data class EmailAccountParams(
    @field:SerializedName("LoginCode") val code: String,
    @field:SerializedName("Username") val username: String,
    @field:SerializedName("Token") val token: String,
    @field:SerializedName("FirstName") val firstName: String?,
    @field:SerializedName("LastName") val lastName: String? = null,
    @field:SerializedName("goal") val goal: Int,
    @field:SerializedName("OS") val os: String = "Android",
    @field:SerializedName("Timezone") val timeZone: String = TimeZone.getDefault().id,
    @field:SerializedName("DeviceID") val deviceID: String = UUID.randomUUID().toString(),
    @field:SerializedName("DeviceName") val deviceName: String = Build.MODEL
)
