/*
 * Gson model of one lock block: start and end times, whether it was a full lock, the time selected
 * and its category, each read from a capitalized JSON key.
 */
package com.evnelio.app.base.retrofit.models

import com.google.gson.annotations.SerializedName

data class Block(
        @SerializedName("StartTime") val startTime: Long,
        @SerializedName("EndTime") val endTime: Long,
        @SerializedName("IsFullLock") val isFullLock: Boolean,
        @SerializedName("TimeSelected") val timeSelected: Long,
        @SerializedName("Category") val category: String)
