package com.evnelio.app.model

import json.JsonName

/**
 * Every field is non-null with no default, so all nine keys must be supplied whenever an instance
 * is built.
 */
data class PremiumBannerResult(
    @JsonName("bannerText")
    val bannerText: String,

    @JsonName("bannerTextUS")
    val bannerTextUS: String,

    @JsonName("miniBannerText")
    val miniBannerText: String,

    @JsonName("miniBannerTextUS")
    val miniBannerTextUS: String,

    @JsonName("bannerStartColor")
    val bannerStartColor: String,

    @JsonName("bannerEndColor")
    val bannerEndColor: String,

    @JsonName("bannerTextColor")
    val bannerTextColor: String,

    @JsonName("bannerType")
    val bannerType: String,

    @JsonName("showBanner")
    val showBanner: Boolean
)
