/*
 * Gson model for one section of the groups feed, holding its texts, colours, action, groups and
 * live sessions, plus converters into the legacy section types. toLegacyGroupSection copies this
 * data into a LegacyGroupSection, while toLegacySingleActionSection ignores it.
 */
package com.evnelio.app.network.models

import com.evnelio.app.sections.LegacyGroupSection
import com.evnelio.app.sections.SectionActionType
import com.evnelio.app.sections.LegacySingleActionSection
import com.evnelio.app.network.Models
import com.google.gson.annotations.SerializedName

data class GroupScreenSection(
        @SerializedName("Title") val title: String?,
        @SerializedName("Description") val description: String?,
        @SerializedName("DescriptionColour") val descriptionColour: String?,
        @SerializedName("ButtonText") val buttonText: String?,
        @SerializedName("ButtonTextColour") val buttonTextColour: String?,
        @SerializedName("Action") val action: String?,
        @SerializedName("MainTextColor") val titleColour: String?,
        @SerializedName("Color") val backgroundColour: String?,
        @SerializedName("SectionName") val sectionName: String?,
        @SerializedName("Groups") val groups: ArrayList<Group>?,
        @SerializedName("Sessions") val liveSessions: ArrayList<LiveSession>?,
        @SerializedName("isStaticContent") val isStaticContent: Boolean?
){
    fun toLegacyGroupSection(): LegacyGroupSection {
        // A null title becomes an empty string and both colours become #FFFFFF. A null groups list
        // becomes an empty list, so a section with no Groups key still yields a section with zero
        // groups.
        val tempLegacyGroupSection =  LegacyGroupSection(title ?: "",backgroundColour ?: "#FFFFFF",titleColour ?: "#FFFFFF",isStaticContent,
                ArrayList(groups?.map { group->
                    Models().GroupResult().apply {
                        // Each Group is copied field by field into a new GroupResult, built on a
                        // new Models instance; only memberCount gets a default, so null becomes 0.
                        Name = group.name
                        Description = group.description
                        MemberCount = group.memberCount ?: 0
                        Timezone = group.timezone
                        GroupCode = group.groupCode
                        Owner = group.owner
                        IsOwner = group.isOwner
                        IsClassGroup = group.isClassGroup
                        IsFeatured = group.isFeatured
                        HasJoined = group.hasJoined
                        ReminderTime = group.reminderTime
                    }

                }?.toMutableList() ?: arrayListOf()),arrayListOf<Models.GroupResult>(),false)

        // These values are set after construction, each text defaulting to an empty string, and
        // liveSessions is assigned as is, so it may be null.
        tempLegacyGroupSection.description = description ?: ""
        tempLegacyGroupSection.descriptionColour = descriptionColour ?: ""
        tempLegacyGroupSection.liveSessions = liveSessions

        return tempLegacyGroupSection
    }
    fun toLegacySingleActionSection(): LegacySingleActionSection{
        // The result is always eight empty strings with the groupCreate type.
        return LegacySingleActionSection("","","","","","","","",SectionActionType.groupCreate)
    }
}
