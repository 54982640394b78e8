/*
 * Gson model for a start reply. sessionId is nullable and may be missing.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class LiveSessionStartResult(
    @field:SerializedName("sessionId") val sessionId: String?
)
