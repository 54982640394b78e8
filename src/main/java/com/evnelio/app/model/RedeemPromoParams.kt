/*
 * JSON body for redeeming a promo, made of an integer duration and an owner string.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class RedeemPromoParams(
    @SerializedName("duration") val duration: Int,
    @SerializedName("owner") val owner: String
)
