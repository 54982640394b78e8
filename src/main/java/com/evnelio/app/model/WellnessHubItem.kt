package com.evnelio.app.model

import R1.b_2

/**
 * isNew and image are the only nullable fields; every other value must be present.
 */
data class WellnessHubItem(
    @b_2("Title")
    val title: String,
    @b_2("Author")
    val author: String,
    @b_2("Tag")
    val tag: String,
    @b_2("RequiresPremium")
    val requiresPremium: Boolean,
    @b_2("ContentDuration")
    val contentDuration: Int,
    @b_2("ContentUrl")
    val contentUrl: String,
    @b_2("LiveStream")
    val liveStream: Boolean,
    @b_2("Guided")
    val guided: Boolean,
    @b_2("IsNew")
    val isNew: Boolean?,
    @b_2("ContentID")
    val contentID: String,
    @b_2("PartnerID")
    val partnerID: String,
    @b_2("Image")
    val image: String?
)
