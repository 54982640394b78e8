/*
 * Gson model of one notification entry, read from camel-case JSON names; every field is nullable,
 * times stay as raw strings, and permanent is a flag.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("username")
    val username: String?,
    @SerializedName("groupCode")
    val groupCode: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("notificationID")
    val notificationID: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("permanent")
    val permanent: Boolean?
)
