/*
 * Logs a YouTube-link tap, then opens the channel page through AppUtils.openUrl with the
 * fragment's view. The event is logged even when there is no context and nothing opens.
 */
package com.evnelio.app.view.ui.settings

import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Analytics

internal class OpenYoutubeLink(
    private val fragment: SettingsFragment,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        Analytics.track("tap youtube link", null)
        fragment.context?.let {
            AppUtils.openUrl(
                it,
                "https://www.youtube.com/channel/UCexamplechannel",
                fragment.view
            )
        }
    }
}
