/*
 * Flips UserInfo's oneOffTimerHidden flag, then asks the home view model to refresh its timers.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.UserInfo

internal class ToggleOneOffTimerAction(private val model: HomeViewModel) : Function0<Unit> {
    override fun invoke() {
        UserInfo.oneOffTimerHidden = UserInfo.oneOffTimerHidden.not()
        model.refreshTimers()
    }
}
