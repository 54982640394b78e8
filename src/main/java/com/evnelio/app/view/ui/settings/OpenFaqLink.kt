/*
 * Logs an FAQ tap and opens the help page through AppUtils.openUrl. The tap is recorded even when
 * the fragment has no context and no page opens.
 */
package com.evnelio.app.view.ui.settings

import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Analytics

internal class OpenFaqLink(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        Analytics.track("tap faq link", null)
        fragment.context?.let {
            AppUtils.openUrl(
                it,
                "https://intercom.help/exampleapp",
                fragment.view
            )
        }
    }
}
