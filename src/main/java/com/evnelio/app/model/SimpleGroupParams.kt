package com.evnelio.app.model

import R1.b_2

/**
 * The key passed to b_2 is lower camel case, unlike SocialAccountParams' capitalized keys.
 */
data class SimpleGroupParams(@b_2("groupCode") val groupCode: String)
