/*
 * Top-level home screen payload, made of a header, metadata and a list of sections, each of which
 * may be null.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class HomeFeed (
    @SerializedName("header")
    val header: HomeHeader?,
    @SerializedName("metadata")
    val metadata: Metadata?,
    @SerializedName("sections")
    val sections: ArrayList<HomeScreenSection>?,
)
