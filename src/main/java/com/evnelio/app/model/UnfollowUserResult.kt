package com.evnelio.app.model

import R1.b_2

/**
 * Only lastName may be null; userId is a non-null Int.
 */
data class UnfollowUserResult(@b_2("username") val username: String,
                     @b_2("firstName") val firstName: String,
                     @b_2("lastName") val lastName: String?,
                     @b_2("userId") val userId: Int)
