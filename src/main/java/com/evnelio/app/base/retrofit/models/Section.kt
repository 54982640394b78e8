/*
 * Groups stat entries under one date, kept as a plain string.
 */
package com.evnelio.app.base.retrofit.models

import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("date") val date: String,
    @SerializedName("data") val data: ArrayList<StatData>,
)
