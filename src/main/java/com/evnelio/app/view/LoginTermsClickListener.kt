/*
 * Opens the terms and privacy page through AppUtils.openUrl when the login terms link is clicked,
 * passing the binding's root view.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.AppUtils

internal class LoginTermsClickListener(private val activity: FLPLoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        AppUtils.openUrl(activity, "https://www.studytimer.example/terms-privacy", activity.binding.root)
    }
}
