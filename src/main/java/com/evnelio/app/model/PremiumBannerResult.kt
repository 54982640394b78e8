/*
 * Holds a premium banner's settings as parsed by Gson: main and mini text, each with a separate US
 * variant, start and end colors, a text color, a type string and a flag to show it.
 */
package com.evnelio.app.model

import com.google.gson.annotations.SerializedName

data class PremiumBannerResult(
    @SerializedName("bannerText")
    val bannerText: String,

    @SerializedName("bannerTextUS")
    val bannerTextUS: String,

    @SerializedName("miniBannerText")
    val miniBannerText: String,

    @SerializedName("miniBannerTextUS")
    val miniBannerTextUS: String,

    @SerializedName("bannerStartColor")
    val bannerStartColor: String,

    @SerializedName("bannerEndColor")
    val bannerEndColor: String,

    @SerializedName("bannerTextColor")
    val bannerTextColor: String,

    @SerializedName("bannerType")
    val bannerType: String,

    @SerializedName("showBanner")
    val showBanner: Boolean
)
