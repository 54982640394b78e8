package com.evnelio.app.model

import R1.b_2

/**
 * No range check is applied to reason here, so any Int passes through. commentID is the only
 * optional field.
 */
data class ReportUserParams(
    @field:b_2("username") val username: String,
    @field:b_2("reason") val reason: Int,
    @field:b_2("commentID") val commentID: String?
)
