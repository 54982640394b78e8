package com.evnelio.app.viewmodel

/**
 * Pages of the create-group flow, in order.
 */
enum class CreateGroupPage {
    GroupDetails,
    TimerSettings
}
