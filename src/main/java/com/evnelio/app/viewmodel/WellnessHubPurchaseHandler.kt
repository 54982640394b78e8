/*
 * Decides, once customer info arrives, whether a sound item may be played. A locked item for a
 * non-premium user only raises a playback event. Otherwise the view model's content fields and the
 * stored playback settings are updated, playback is requested, and the item's position is set from
 * whether it started.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.WellnessHubPlayback
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

internal class WellnessHubPurchaseHandler(val soundItem: SoundContentItem2, val viewModel: FLPWellnessHubViewModel) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val subscribed = AppUtils.isPremium(customerInfo)
        if (!subscribed && soundItem.locked) {
            viewModel.playbackEvent.setValue("audio content")
        }
        else {
            viewModel.contentID = soundItem.contentId
            val contentUrl = soundItem.contentUrl
            viewModel.contentURL = contentUrl
            CurrentTimer.contentListened = true
            // The id and loop flag go into one bulk edit; an exception cancels the edit and is
            // rethrown, so the commit is skipped.
            WellnessHubPlayback.apply {
                beginBulkEdit()
                try {
                    contentID = soundItem.contentId
                    // For example, available=false and downloaded=false gives loop mode on; either
                    // flag being true turns it off.
                    val isLoop = !soundItem.available && !soundItem.downloaded
                    loopMode = isLoop
                } catch (e: Exception) {
                    cancelBulkEdit()
                    throw e
                }
                blockingCommitBulkEdit()
            }
            val started = FLPWellnessHubViewModel.handlePlayRequest(viewModel, contentUrl, soundItem.soundName, soundItem.ownerName)
            viewModel.updateTrackStates()
            // Position becomes 0 when playback started and 8 otherwise.
            soundItem.position = if (started) 0 else 8
        }
    }
}
