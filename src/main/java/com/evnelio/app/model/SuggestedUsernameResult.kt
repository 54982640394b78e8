package com.evnelio.app.model

import R1.b_2

/**
 * The username is non-null, so an instance always carries a suggestion string.
 */
data class SuggestedUsernameResult(@b_2("username") val username: String)
