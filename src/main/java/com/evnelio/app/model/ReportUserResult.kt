package com.evnelio.app.model

import R1.b_2

/**
 * lastName is the only field that may be null. userId is an Int while reportId is a String.
 */
data class ReportUserResult(
    @field:b_2("username") val username: String,
    @field:b_2("firstName") val firstName: String,
    @field:b_2("lastName") val lastName: String?,
    @field:b_2("userId") val userId: Int,
    @field:b_2("reportId") val reportId: String
)
