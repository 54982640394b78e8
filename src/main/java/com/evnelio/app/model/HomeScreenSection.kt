package com.evnelio.app.model

import R1.b_2
import java.util.ArrayList

/**
 * Every field is nullable, so readers must handle null as well as empty lists.
 */
data class HomeScreenSection(
    @field:b_2("SectionName") val sectionName: String?,
    @field:b_2("shortcuts") val shortcuts: ArrayList<RemoteShortcut>?,
    @field:b_2("libraryShortcut") val libraryShortcut: RemoteShortcut?,
    @field:b_2("FirstThree") val firstThreeFriends: ArrayList<HomeSectionFriend>?,
    @field:b_2("Moments") val momentPresets: ArrayList<MomentPreset>?,
    @field:b_2("recentActivity") val recentActivity: ArrayList<SessionModel>?
)
