package com.evnelio.app.backend

import java.io.Serializable

/**
 * Per-sound display state. The defaults give a visible, unselected, unlocked, not-downloaded entry
 * with a white background.
 */
class SoundSetting (track: SoundTrack? = null, position: Int = 0, category: String? = null, subtitle: String? = null, color: String = "#FFFFFF", textColor: String = "000000", selected: Boolean = false, locked: Boolean = false, visible: Boolean = true, downloaded: Boolean = false) : Serializable {

    val track: SoundTrack?
    val position: Int
    val category: String?
    val subtitle: String?
    val color: String
    val textColor: String
    val isSelected: Boolean
    val isLocked: Boolean
    val downloaded: Boolean
    /**
     * This is the only flag that defaults to true.
     */
    val isVisible: Boolean

    /** The URL to play: the track's. */
    val url: String?
        get() = track?.url

    /** Name of a drawable shown behind the lock while this sound plays; none when null. */
    var resourceName: String? = null

    /** Rule set the lock applies when started from this sound preset (LockLauncher.startCasualLock). */
    var isStopwatch: Boolean = false
    var isBreakAllowed: Boolean = true
    var isAttendanceTaken: Boolean = false
    var isFreedomAllowed: Boolean = false

    init{
        this.track = track
        this.position = position
        this.category = category
        this.subtitle = subtitle
        this.color = color
        this.textColor = textColor
        isSelected = selected
        isLocked = locked
        isVisible = visible
        this.downloaded = downloaded
    }
}
