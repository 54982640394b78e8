package com.evnelio.app.model

import R1.b_2

/**
 * Both fields are required, with no defaults, unlike the other parameter classes here.
 */
data class RedeemPromoParams(
    @b_2("duration") val duration: Int,
    @b_2("owner") val owner: String
)
