/*
 * Gson model of the reply: an integer status and an optional notification.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class SetNotificationSettingResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("notifications")
    val notifications: Notification?
)
