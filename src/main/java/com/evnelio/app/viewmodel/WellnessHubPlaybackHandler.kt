/*
 * Decides whether wellness content may play once customer info arrives: for a non-premium user,
 * pinned content only raises a playback event; otherwise the content is recorded on the view model
 * and in stored playback preferences, handed to handlePlayRequest, and the track states are
 * refreshed.
 */
package com.evnelio.app.viewmodel

import com.chibatching.kotpref.blockingBulk
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.WellnessHubPlayback
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

class WellnessHubPlaybackHandler(private val content: SoundContentItem, private val viewModel: FLPWellnessHubViewModel) : Function1<CustomerInfo, Unit> {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        if (!isPremium && content.isPinned)
            viewModel.playbackEvent.value = "audio content"
        else {
            viewModel.contentID = content.contentId
            viewModel.contentURL = content.contentUrl
            CurrentTimer.contentListened = true

            WellnessHubPlayback.blockingBulk {
                contentID = content.contentId
                // Loops only when the content is neither primary nor selected; a null flag counts
                // as false.
                loopMode = (!(content.isPrimary ?: false) && !(content.isSelected ?: false))
            }

            val result = FLPWellnessHubViewModel.handlePlayRequest(viewModel, viewModel.contentURL, content.soundName, content.ownerName)
            viewModel.updateTrackStates()
            // The play result sets score and playCount to opposite values, one 8 and the other 0.
            content.score = if (result) 8 else 0
            content.playCount = if (!result) 8 else 0
        }
    }
}
