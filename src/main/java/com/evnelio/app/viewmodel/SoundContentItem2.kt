package com.evnelio.app.viewmodel

import com.evnelio.app.R

/**
 * layoutVariant is kept here only and is not passed to ContentItem.
 */
class SoundContentItem2(
    val contentID: String,
    val contentURL: String,
    override val available: Boolean,
    override val downloaded: Boolean,
    override val locked: Boolean,
    override val soundName: String,
    override val ownerName: String,
    override val label: String?,
    var position: Int,
    val layoutVariant: Int
) : ContentItem(
    contentID = contentID,
    contentURL = contentURL,
    soundName = soundName,
    ownerName = ownerName,
    available = available,
    downloaded = downloaded,
    locked = locked,
    label = label,
    position = position
) {

    override val viewType: Int = 109
    override val layoutRes: Int = R.layout.item_sound_mood_grid

    /**
     * Receives this item itself on selection; null means no handler.
     */
    var onSelect: ((SoundContentItem2) -> Unit)? = null
}
