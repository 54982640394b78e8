/*
 * Switches the login screen's title, subtitle and action button between in-progress strings and
 * the normal login strings, depending on the loading flag. Every call sets all three texts.
 */
package com.evnelio.app.view

import com.evnelio.app.R

internal class LoginLoadingStateHandler(private val activity: FLPLoginActivity) :
    (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        activity.binding.titleText.text =
            if (loading) activity.getString(R.string.fetch_in_progress)
            else activity.getString(R.string.button_login)
        activity.binding.subtitleText.text =
            if (loading) activity.getString(R.string.one_moment)
            else activity.getString(R.string.login_welcome)
        activity.binding.actionButton.text =
            if (loading) activity.getString(R.string.login_in_progress)
            else activity.getString(R.string.login_to_evnelio_hub)
    }
}
