package com.evnelio.app.viewmodel

import com.evnelio.app.R

/**
 * Is a sound row for list_item_wellness_sound. Most arguments go to ContentItem, while
 * layoutVariant is stored here alone.
 */
class SoundContentItem2(
    val contentId: String,
    val contentUrl: String,
    val available: Boolean,
    val downloaded: Boolean,
    val locked: Boolean,
    override val soundName: String,
    override val ownerName: String,
    val label: String?,
    var position: Int,
    val layoutVariant: Int
) : ContentItem(contentId, contentUrl, soundName, ownerName, available, downloaded, locked, label, position) {

    override val variableId: Int = 109
    override val layoutId: Int = R.layout.list_item_wellness_sound

    /**
     * Starts null. It receives this item when set.
     */
    var onSelect: ((SoundContentItem2) -> Unit)? = null
}
