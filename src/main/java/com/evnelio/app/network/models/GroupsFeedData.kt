/*
 * Gson model for the Data block of the groups feed, with an optional header, metadata and list of
 * sections.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class GroupsFeedData(
        @SerializedName("header") val header: Header?,
        @SerializedName("metadata") val metadata: Metadata?,
        @SerializedName("sections") val sections: ArrayList<GroupScreenSection>?
)
