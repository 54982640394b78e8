package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.UserInfo

class UsernameCheckHandler(
    private val viewModel: FLPTimerFragViewModel
) : (ProfileItem) -> Unit {

    /**
     * When a profile username is stored, mirrors the paused flag into isPausedLive; the clicked
     * item itself is unused.
     */
    override fun invoke(it: ProfileItem) {
        if (UserInfo.profileUsername != null) {
            // A null isPaused counts as not paused.
            viewModel.isPausedLive.value = viewModel.isPaused.value == true
        }
    }
}
