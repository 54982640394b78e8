/*
 * Gson model for a session's most recent activity and its time.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class LastSession(
    @SerializedName("mostRecentActivity") val mostRecentActivity: String,
    @SerializedName("lastActivityTime") val lastActivityTime: Long,
)
