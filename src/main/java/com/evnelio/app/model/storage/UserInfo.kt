/*
 * Stores the signed-in user's details, goal and timer settings, and cross-screen refresh flags as
 * Kotpref shared preferences in one object. Screens set flags such as refreshStats and read them
 * later. Logout clears login and profile data, restores several defaults, and signs out of
 * Intercom, RevenueCat and the app session.
 */
package com.evnelio.app.model.storage

import com.chibatching.kotpref.KotprefModel
import com.evnelio.app.EvnelioApplication
import com.revenuecat.purchases.Purchases
import io.intercom.android.sdk.Intercom

object UserInfo: KotprefModel() {
    var loginMode by booleanPref()
    var loginID by nullableStringPref()
    var loginEmail by nullableStringPref()
    var firstName by stringPref()
    var profileUsername by nullableStringPref()
    var avatarID by nullableStringPref()
    var avatarColor by nullableStringPref()
    var countryCode by nullableStringPref()
    var lastName by nullableStringPref()
    var goalProgressToday by intPref()
    /**
     * Defaults to 180, and logout writes 60 * 3 back, so both places must change together.
     */
    var goalTime by intPref(60 * 3)
    var newUser by booleanPref()
    /**
     * -1 marks the value as unset, and logout restores it.
     */
    var lastActivityTime by longPref(-1)
    var whitelistEnabled by booleanPref()
    var multitaskDisabled by booleanPref()
    var timerCountUp by booleanPref()
    var oneOffTimerHidden by booleanPref()
    var oneOffTimerIndex by intPref()
    var pomodoroTimerHidden by booleanPref()
    var pomodoroTimerIndex by intPref(1)
    /**
     * These sets are changed in place, and Kotpref saves each add or remove.
     */
    val focusLockWhitelist by stringSetPref()
    val reminderAlarmIDs by stringSetPref()
    var activityNotificationCount by intPref()
    var lastNotificationCheck by longPref(-1)
    var lastAutoPremiumDate by nullableStringPref()
    var lastAreasOfStudyUpdate by longPref(-1)
    var shortcutsNeedUpdate by booleanPref()
    var jumpToStats by booleanPref()
    var refreshStats by booleanPref()
    var refreshHome by booleanPref()
    var refreshActivityFeed by booleanPref()
    var returningFromOverlayStats by booleanPref()
    var returningFromEnableStats by booleanPref()

    val joinedGroups by stringSetPref()
    val leftGroups by stringSetPref()
    var groupCodeToOpen by nullableStringPref()
    var groupNameToOpen by nullableStringPref()
    var leftLeaderboard by booleanPref()

    private fun resetProfile() {
        profileUsername = null
        avatarID = null
        avatarColor = null
        countryCode = null
    }

    /**
     * updateStats() sets three flags, while updateStats(true) sets only stats and home.
     */
    fun updateStats(stats: Boolean = false) {
        refreshStats = true
        refreshHome = true
        if (!stats) {
            refreshActivityFeed = true
        }
    }

    /**
     * Adding to one set and removing from the other keeps a code out of the opposite set.
     */
    fun joinedGroup(groupCode: String) {
        joinedGroups.add(groupCode)
        leftGroups.remove(groupCode)
    }

    fun leftGroup(groupCode: String) {
        leftGroups.add(groupCode)
        joinedGroups.remove(groupCode)
    }

    /**
     * Whitelist, group and refresh preferences are not reset here.
     */
    fun logout() {
        resetLogin()
        resetProfile()

        goalProgressToday = 0
        goalTime = 60 * 3
        lastActivityTime = -1L
        activityNotificationCount = 0
        lastNotificationCheck = -1L
        oneOffTimerIndex = 0
        oneOffTimerHidden = false
        pomodoroTimerIndex = 1
        pomodoroTimerHidden = false

        EvnelioFlags.clear()

        Intercom.client().logout()
        Purchases.sharedInstance.logOut()
        EvnelioApplication.session().setUser(null)
    }

    fun resetGroupUpdates() {
        joinedGroups.clear()
        leftGroups.clear()
    }

    fun resetLogin() {
        loginEmail = null
        loginID = null
        // firstName is a non-null pref, so it is blanked instead of nulled.
        firstName = ""
        lastName = null
    }
}
