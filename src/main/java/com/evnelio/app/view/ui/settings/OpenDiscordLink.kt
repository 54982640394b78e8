/*
 * Logs a Discord-link tap, then opens the invite through AppUtils.openUrl, passing the fragment's
 * view, which can be null. The event is logged even when there is no context and nothing opens.
 */
package com.evnelio.app.view.ui.settings

import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Analytics

internal class OpenDiscordLink(
    private val fragment: SettingsFragment,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        Analytics.track("tap discord link", null)
        fragment.context?.let {
            AppUtils.openUrl(
                it,
                "https://discord.gg/exampleinvite",
                fragment.view
            )
        }
    }
}
