/*
 * Gson model for one home screen section: display text, colours, button settings and optional
 * lists of moment presets, statistics and friends. The friend list becomes a FriendActivitySection
 * via toFriendActivitySection, which builds on HomeSectionFriend.toFriendActivity.
 */
package com.evnelio.app.network.models

import com.evnelio.app.i.FriendActivitySection
import com.google.gson.annotations.SerializedName

data class HomeScreenSection(
        @SerializedName("Title") val title: String?,
        @SerializedName("Description") val description: String?,
        @SerializedName("IconURL") val iconURL: String?,
        @SerializedName("Action") val action: String?,
        @SerializedName("TitleColour") val titleColour: String?,
        @SerializedName("DescriptionColour") val descriptionColour: String?,
        @SerializedName("BackgroundColour") val backgroundColour: String?,
        @SerializedName("SectionName") val sectionName: String?,
        @SerializedName("ButtonColor") val buttonColor: String?,
        @SerializedName("ButtonText") val buttonText: String?,
        @SerializedName("ButtonTextColour") val buttonTextColour: String?,
        @SerializedName("Moments") val momentPresets: ArrayList<MomentPreset>?,
        @SerializedName("Stats") val stats: ArrayList<Statistic>?,
        @SerializedName("FirstThree") val firstThreeFriends: ArrayList<HomeSectionFriend>?
        ) {
    fun toFriendActivitySection(): FriendActivitySection? {
        // Returns null unless title, titleColour and firstThreeFriends are all present. Friends
        // whose conversion gives null are dropped, and the new section is passed to
        // FriendActivitySection.register before it is returned.
        return if (title == null || titleColour == null || firstThreeFriends == null) null else FriendActivitySection(title, titleColour, titleColour, ArrayList(firstThreeFriends.toFriendActivities().filterNotNull())).also { FriendActivitySection.register(it) }
    }
}
