package com.evnelio.app.model

import json.JsonName

/**
 * All three values are required; none is nullable or has a default.
 */
data class PremiumOfferResult(
    @JsonName("offerID")
    val offerID: String,

    @JsonName("backupOfferID")
    val backupOfferID: String,

    @JsonName("highlightIndex")
    val highlightIndex: Int
)
