package com.evnelio.app.model

import R1.b_2

/**
 * The key passed to b_2 keeps lower camel case; username is non-null.
 */
data class SocialUserActionParams(@b_2("username") val username: String)
