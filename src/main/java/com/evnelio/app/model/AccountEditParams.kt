/*
 * Gson model holding one nullable value under the JSON key "Name".
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class AccountEditParams(
    @SerializedName("Name")
    val name: String?
)
