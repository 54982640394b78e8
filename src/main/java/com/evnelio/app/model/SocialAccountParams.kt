/*
 * Request body for a social-account login, serialized by Gson with capitalised JSON keys; device
 * details are taken from the running Android device unless passed in.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

import android.os.Build

import java.util.TimeZone
import java.util.UUID

/**
 * Defaults are evaluated on each construction, so leaving out deviceID gives a new random UUID
 * every time, and Timezone is the default zone's ID at that moment.
 */
data class SocialAccountParams(@SerializedName("LoginType") val loginType: String, @SerializedName("Token") val token: String,
                               @SerializedName("OS") val os: String = "Android",
                               @SerializedName("Timezone") val timeZone: String = TimeZone.getDefault().id,
                               @SerializedName("UserType") val userType: String = "",
                               @SerializedName("DeviceID") val deviceID: String = UUID.randomUUID().toString(),
                               @SerializedName("DeviceName") val deviceName: String = Build.MODEL)
