/*
 * Gson response model that holds one suggested username under the username key.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class SuggestedUsernameResult(@SerializedName("username") val username: String)
