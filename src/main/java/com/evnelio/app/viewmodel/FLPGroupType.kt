package com.evnelio.app.viewmodel

/**
 * Group types as the server sends them in the group's groupType, with the label shown on the
 * group's badge.
 */
enum class FLPGroupType(val displayName: String) {
    focus("Focus"),
    challenge("Challenge"),
    study("Study"),
    selfCare("Self care")
}
