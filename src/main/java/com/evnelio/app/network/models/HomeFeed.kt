/*
 * Gson model for a home feed response, holding a title, metadata and data block.
 */
package com.evnelio.app.network.models

import com.google.gson.annotations.SerializedName

data class HomeFeed(
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Metadata")
    val metadata: Metadata?,
    @SerializedName("Data")
    val data: Data?)
