/*
 * Four lock actions; the constants carry no logic here.
 */
package com.evnelio.app.backend

enum class LockAction {
    unsupported,
    beginLightLock,
    beginFullLock,
    showOptions
}
