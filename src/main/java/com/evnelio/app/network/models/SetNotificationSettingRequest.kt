/*
 * Request body for a group's notification setting with an optional length; username defaults to
 * the UserSession user at construction.
 */
package com.evnelio.app.network.models

import com.evnelio.app.UserSession
import com.google.gson.annotations.SerializedName

data class SetNotificationSettingRequest(
    @SerializedName("username")
    val username: String = UserSession.getInstance().username,
    @SerializedName("groupCode")
    val groupCode: String,
    @SerializedName("length")
    val length: Int?
)
