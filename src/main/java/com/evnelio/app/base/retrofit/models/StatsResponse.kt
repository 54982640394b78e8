/*
 * Combines the header, shared metadata and sections of a stats reply; sections is a list of lists,
 * so Section items sit two levels deep.
 */
package com.evnelio.app.base.retrofit.models

import com.evnelio.app.network.models.Metadata
import com.google.gson.annotations.SerializedName

data class StatsResponse(
    @SerializedName("header") val header: Header,
    @SerializedName("metadata") val metadata: Metadata,
    @SerializedName("sections") val sections: ArrayList<ArrayList<Section>>
)
