/*
 * List item for a sound entry that passes its fields up to ContentItem and adds a play count, a
 * rank and an optional click callback.
 */
package com.evnelio.app.viewmodel

class SoundContentItem(
    val contentId: String,
    val contentUrl: String,
    val isPrimary: Boolean,
    val isSelected: Boolean,
    val isPinned: Boolean,
    override val soundName: String,
    override val ownerName: String,
    val label: String?,
    var score: Int,
    var playCount: Int,
    val rank: Int
) : ContentItem(contentId, contentUrl, soundName, ownerName, isPrimary, isSelected, isPinned, label, score) {
    /**
     * These values are the same for every instance of this class.
     */
    override val layoutId: Int = 2131493123
    override val variableId: Int = 108
    var onItemClick: ((SoundContentItem) -> Unit)? = null
}
