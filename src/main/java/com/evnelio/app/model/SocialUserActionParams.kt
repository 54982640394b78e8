/*
 * Gson request body that names the target user by username alone.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class SocialUserActionParams(@SerializedName("username") val username: String)
