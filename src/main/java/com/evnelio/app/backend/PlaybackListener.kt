package com.evnelio.app.backend

/**
 * Callbacks from EvnelioSoundService. onStarted fires both after preparation and when play()
 * resumes.
 */
interface PlaybackListener{
    fun onPreparing()
    fun onStarted()
    fun onPaused()
    fun onFailed()
}
