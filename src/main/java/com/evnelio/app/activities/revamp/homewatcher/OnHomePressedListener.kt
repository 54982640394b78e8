package com.evnelio.app.activities.revamp.homewatcher

/** Told when the user presses the home or the recent-apps key. */
interface OnHomePressedListener {
    fun onHomePressed()
    fun onRecentAppsPressed()
}
