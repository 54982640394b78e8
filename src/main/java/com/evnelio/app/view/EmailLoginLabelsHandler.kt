/*
 * Switches three login-screen texts between their signup and login string resources, according to
 * the flag it receives.
 */
package com.evnelio.app.view

internal class EmailLoginLabelsHandler(private val activity: FLPEmailLoginActivity) : (Boolean?) -> Unit {
    override fun invoke(doingSignup: Boolean?) {
        // The flag must be non-null, since !! throws on null; true picks the first resource of
        // each pair below.
        val signup = doingSignup!!

        activity.binding.errorText.setText(
            activity.getString(if (signup) 2131951743 else 2131951744)
        )

        activity.binding.subtitleText.setText(
            activity.getString(if (signup) 2131952158 else 2131951653)
        )

        activity.binding.secondaryButton.setText(
            activity.getString(if (signup) 2131952224 else 2131952222)
        )
    }
}
