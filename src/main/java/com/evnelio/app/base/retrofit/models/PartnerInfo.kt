/*
 * Describes one partner as Gson reads it from JSON, mapping each field by its annotated key.
 */
package com.evnelio.app.base.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * Only the website, Instagram, app store and Spotify links are nullable; the logo link and every
 * other field are declared non-null.
 */
data class PartnerInfo(
    @SerializedName("name") val name: String,
    @SerializedName("shortDescription") val shortDescription: String,
    @SerializedName("longDescription") val longDescription: String,
    @SerializedName("websiteURL") val websiteURL: String?,
    @SerializedName("instagramURL") val instagramURL: String?,
    @SerializedName("appstoreURL") val appstoreURL: String?,
    @SerializedName("spotifyURL") val spotifyURL: String?,
    @SerializedName("partnerID") val partnerID: String,
    @SerializedName("logoURL") val logoURL: String
)
