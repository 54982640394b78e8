package com.evnelio.app.viewmodel

/**
 * State of the username availability check shown beside the username field.
 */
enum class AvailabilityState {
    Loading,
    Available,
    Unavailable
}
