package com.evnelio.app.model

import R1.b_2

/**
 * The key "Name" is capitalized, unlike the property, and the value may be null.
 */
data class AccountEditParams(
    @b_2("Name")
    val name: String?
)
