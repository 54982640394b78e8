/*
 * Builds analytics events and hands each one to the `amplitude` object held by
 * `EvnelioApplication`. Every `track*` method fills a fresh `HashMap` keyed by lowercase,
 * space-separated property names, then calls `track` with a fixed event name. Most events carry
 * only their arguments. `trackEndTimer` instead snapshots many fields of the `CurrentTimer` store
 * at the moment it is called, `trackSignUp` may add a label from `AppUtils`, and
 * `trackSwipeCarousel` reads `ApplicationFlags`. `getSourceName` sends nothing; it only turns an
 * integer into a source label that callers can pass to the `source` events.
 */
package com.evnelio.app.util

import com.evnelio.app.EvnelioApplication
import com.evnelio.app.model.storage.ApplicationFlags
import com.evnelio.app.model.storage.CurrentTimer

object Analytics {
    @JvmStatic
    fun track(eventName: String, properties: Map<String, Any?>?) {
        EvnelioApplication.amplitude.track(eventName, properties)

    }

    fun trackOpenMusicTab(timerType: String, isLibrary: Boolean, shortcut: Boolean) {
        val properties: MutableMap<String, Any> = HashMap()

        properties["is library"] = isLibrary
        properties["timer type"] = timerType
        properties["shortcut"] = shortcut

        track("open music tab", properties)
    }

    /**
     * Every value is read from `CurrentTimer` at call time, so the event describes whatever state
     * the timer store holds when this runs.
     */
    fun trackEndTimer(exitMethod: String) {
        val currentTimer = CurrentTimer
        // Despite its local name, this is the timer's tag, and it is sent under the "tag" key.
        val duration = currentTimer.tag
        // Multiplies the stored duration by 60, for example a duration of 25 gives a goal length
        // of 1500.
        val goalLength = currentTimer.duration * 60
        val groupCode: String? = currentTimer.groupCode
        val groupName: String? = currentTimer.groupName
        val isCustom = currentTimer.customTimer
        val isLibrary = currentTimer.isLibrary
        // The pomodoro check comes first, so a timer with both `isPomodoro` and `stopwatch` set
        // reports "pomodoro"; with neither set it reports "timer".
        val timerType = if (currentTimer.isPomodoro) { "pomodoro"} else {
            if (currentTimer.stopwatch) "stopwatch" else "timer" }
        val shortcut = currentTimer.fromShortcut
        // Reports false whenever there is no group code, even if `isLive` is true.
        val isGroupLive: Boolean = groupCode != null && currentTimer.isLive
        val focusLock = currentTimer.focusLock
        val contentListened = currentTimer.contentListened
        val liveCount = currentTimer.liveCount
        val multitaskUsed = currentTimer.multitaskingCount > 0
        // Counts pauses, and falls back to 0 when `pauseList` returns null.
        val breakCount = currentTimer.pauseList()?.size ?: 0

        // The map's value type is non-null `Any`, which is why the nullable group code and name
        // are only added below when present.
        val properties: MutableMap<String, Any> = HashMap()

        properties["tag"] = duration
        properties["goal length"] = goalLength
        properties["is custom"] = isCustom
        properties["is library"] = isLibrary
        properties["timer type"] = timerType
        properties["shortcut"] = shortcut
        properties["is group live"] = isGroupLive
        if (groupCode != null) { properties["group code"] = groupCode }
        if (groupName != null) { properties["group name"] = groupName }
        properties["focus lock"] = focusLock
        properties["content listened"] = contentListened
        properties["live count"] = liveCount
        properties["multitask used"] = multitaskUsed
        properties["exit method"] = exitMethod
        properties["break count"] = breakCount

        track("end timer", properties)
    }

    /**
     * This and the following single-argument events all send one property, named after the
     * argument, under a fixed event name.
     */
    fun trackUnfollowProfile(source: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["source"] = source
        track("unfollow profile", properties)
    }

    fun trackFollowProfile(source: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["source"] = source

        track("follow profile", properties)
    }

    fun trackViewFriendList(source: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["source"] = source

        track("view friend list", properties)
    }

    fun trackOpenPastSession(source: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["source"] = source

        track("open past session", properties)
    }

    fun trackViewLeaderboardHistory(timespan: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["timespan"] = timespan

        track("view leaderboard history", properties)
    }

    fun trackOpenSupportConversation(source: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["source"] = source

        track("open support conversation", properties)
    }

    fun trackFeedback(source: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["source"] = source

        track("tap feedback", properties)
    }

    fun trackBlockUser(source: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["source"] = source

        track("block user", properties)
    }

    fun trackTapAddTag(source: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["source"] = source

        track("tap add tag", properties)
    }

    /**
     * Both 1 and 5 map to "activity", 4 gives "first session", and any other value, including 0 or
     * a negative number, gives "N/A".
     */
    fun getSourceName(time: Int): String {
        return when (time) {
            1 -> {
                "activity"
            }
            2 -> {
                "new friend"
            }
            3 -> {
                "daily goal"
            }
            4 -> {
                "first session"
            }
            5 -> {
                "activity"
            }
            else -> {
                "N/A"
            }
        }
    }

    fun trackCreateProfile(source: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["source"] = source

        track("create profile", properties)
    }

    /**
     * The "branch source" property is included only when `AppUtils.getBranchSourceLabel` returns a
     * non-null label.
     */
    fun trackSignUp(type: String) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["type"] = type

        val sourceLabel = AppUtils.getBranchSourceLabel()
        if (sourceLabel != null) {
            properties["branch source"] = sourceLabel
        }

        track("sign up", properties)
    }

    /**
     * Sends the shortcut's goal length and tag as given, unlike `trackEndTimer`, which derives
     * them from `CurrentTimer`.
     */
    fun trackChangeShortcutPosition(goalLength: Int, tag: String, newPosition: Int) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["goal length"] = goalLength
        properties["tag"] = tag
        properties["new position"] = newPosition

        track("change shortcut position", properties)
    }

    fun trackSwipeCarousel(isAutomatic: Boolean) {
        val properties: MutableMap<String, Any> = HashMap()
        // Reads the first-launch flag at call time, so the event shows whether the carousel was
        // swiped on the first launch.
        properties["is first launch"] = ApplicationFlags.firstLaunch
        properties["is automatic"] = isAutomatic

        track("swipe carousel", properties)
    }
}
