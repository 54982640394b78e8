/*
 * Top-level Gson model of the groups feed response, wrapping a title, metadata and the feed data.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class GroupsFeedResponse (
        @SerializedName("Title") val title: String?,
        @SerializedName("Metadata") val metadata: Metadata?,
        @SerializedName("Data") val data: GroupsFeedData)
