/*
 * Gson model of one content item, mapping capitalized JSON keys such as Title, ContentUrl and
 * PartnerID onto Kotlin properties.
 */
package com.evnelio.app.base.retrofit.models

import com.google.gson.annotations.SerializedName

data class Content(
        @SerializedName("Title") val title: String,
        @SerializedName("Author") val author: String,
        @SerializedName("Tag") val tag: String,
        @SerializedName("RequiresPremium") val requiresPremium: Boolean,
        @SerializedName("ContentDuration") val Long: Int,
        @SerializedName("ContentUrl") val contentUrl: String,
        @SerializedName("LiveStream") val liveStream: Boolean,
        @SerializedName("Guided") val isGuided: Boolean,
        @SerializedName("Image") val imageUrl: String,
        @SerializedName("ContentID") val contentID: String,
        @SerializedName("PartnerID") val partnerID: String)
