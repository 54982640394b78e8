/*
 * Gson model of one wellness hub content entry, mapping the capitalized JSON keys to Kotlin
 * properties through SerializedName.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

/**
 * isNew and image are the only nullable properties, so they are the fields an item can leave
 * unset; every other field is declared non-null.
 */
data class WellnessHubItem(
    @SerializedName("Title")
    val title: String,
    @SerializedName("Author")
    val author: String,
    @SerializedName("Tag")
    val tag: String,
    @SerializedName("RequiresPremium")
    val requiresPremium: Boolean,
    @SerializedName("ContentDuration")
    val contentDuration: Int,
    @SerializedName("ContentUrl")
    val contentUrl: String,
    @SerializedName("LiveStream")
    val liveStream: Boolean,
    @SerializedName("Guided")
    val guided: Boolean,
    @SerializedName("IsNew")
    val isNew: Boolean?,
    @SerializedName("ContentID")
    val contentID: String,
    @SerializedName("PartnerID")
    val partnerID: String,
    @SerializedName("Image")
    val image: String?
)
