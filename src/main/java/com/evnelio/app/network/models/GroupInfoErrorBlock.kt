/*
 * Gson model for a group-info error block, with two Boolean requirement flags and an optional
 * IdRequired string.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class GroupInfoErrorBlock(
        @SerializedName("UserDataRequired") val UserDataRequired: Boolean,
        @SerializedName("PurchaseRequired") val PurchaseRequired: Boolean,
        @SerializedName("IdRequired") val IdRequired: String?
)
