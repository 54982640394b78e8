/*
 * Single-field request body carrying a push token under the JSON key pushToken.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class FcmTokenRequestBody(
    @SerializedName("pushToken") val pushToken: String
)
