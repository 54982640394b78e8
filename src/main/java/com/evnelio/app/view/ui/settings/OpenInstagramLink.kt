/*
 * Logs an Instagram tap, then tries to show the profile in the Instagram app. If that app is
 * absent, it falls back to the web page.
 */
package com.evnelio.app.view.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Analytics

internal class OpenInstagramLink(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        Analytics.track("tap instagram link", null)
        val uri = Uri.parse("http://instagram.com/_u/exampleapp.co")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Pinning the package makes startActivity throw ActivityNotFoundException when the app is
        // missing, instead of resolving to a browser; that exception triggers the fallback below.
        intent.setPackage("com.instagram.android")
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Instagram app not installed: open the profile in the browser instead
            fragment.context?.let {
                AppUtils.openUrl(
                    it,
                    "http://instagram.com/exampleapp.co",
                    fragment.view
                )
            }
        }
    }
}
