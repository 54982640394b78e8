package com.evnelio.app.model

import R1.b_2

/**
 * epoch is set at construction to whole seconds, e.g. 12_345 ms becomes 12. id has no default, so
 * skipping epoch or os needs named arguments.
 */
data class SendEmailParams(
    @field:b_2("Email") val email: String,
    @field:b_2("EpochTime") val epoch: Long = System.currentTimeMillis() / 1000,
    @field:b_2("OS") val os: String = "Android",
    @field:b_2("ID") val id: String
)
