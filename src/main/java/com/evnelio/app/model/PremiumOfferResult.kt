/*
 * Maps a premium offer's JSON to an offer ID, a backup offer ID and an integer highlight index.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class PremiumOfferResult(
    @SerializedName("offerID")
    val offerID: String,

    @SerializedName("backupOfferID")
    val backupOfferID: String,

    @SerializedName("highlightIndex")
    val highlightIndex: Int
)
