package com.evnelio.app.backend

/** The kind of lock a set-up screen prepares: a light lock, or a full lock that blocks other apps. */
enum class PresetLockType {
    light,
    full
}
