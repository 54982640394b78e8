/*
 * Gson model for one statistics entry, with every field nullable so that missing JSON keys come
 * through as null.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * Duration arrives as separate Hours and Minutes integers, and the colours and icon URL stay as
 * raw strings.
 */
data class Statistic(@SerializedName("BackgroundColour") val backgroundColour: String?,
                     @SerializedName("Category") val category: String?,
                     @SerializedName("Hours") val hours: Int?,
                     @SerializedName("IconColour") val iconColour: String?,
                     @SerializedName("IconURL") val iconURL: String?,
                     @SerializedName("Minutes") val minutes: Int?,
                     @SerializedName("NumSessions") val numSessions: Int?)
