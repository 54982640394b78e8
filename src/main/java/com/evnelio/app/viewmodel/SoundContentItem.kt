package com.evnelio.app.viewmodel

class SoundContentItem(
    override val contentID: String,
    override val contentURL: String,
    override val isPrimary: Boolean,
    override val isSelected: Boolean,
    override val isPinned: Boolean,
    override val soundName: String,
    override val ownerName: String,
    override val avatarUrl: String?,
    override var score: Int,
    var playCount: Int,
    val rank: Int
) : ContentItem(contentID, contentURL, soundName, ownerName, isPrimary, isSelected, isPinned, avatarUrl, score) {
    /**
     * These are fixed per class, so every SoundContentItem reports the same layout and view type.
     */
    override val layoutId: Int = 2131493123
    override val viewType: Int = 108
    /**
     * This stays null until a caller assigns it.
     */
    var onItemClick: ((Any?) -> Unit)? = null
}
