/*
 * Holds one home screen section read from JSON by Gson: a name plus lists of shortcuts, friends,
 * moment presets and recent sessions.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * All properties are nullable, and the JSON keys FirstThree and Moments fill firstThreeFriends and
 * momentPresets.
 */
data class HomeScreenSection(
    @field:SerializedName("SectionName") val sectionName: String?,
    @field:SerializedName("shortcuts") val shortcuts: ArrayList<RemoteShortcut>?,
    @field:SerializedName("libraryShortcut") val libraryShortcut: RemoteShortcut?,
    @field:SerializedName("FirstThree") val firstThreeFriends: ArrayList<HomeSectionFriend>?,
    @field:SerializedName("Moments") val momentPresets: ArrayList<MomentPreset>?,
    @field:SerializedName("recentActivity") val recentActivity: ArrayList<SessionModel>?
)
