/*
 * Sends the login email again on click, hiding the keyboard first.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.Analytics

class ResendEmailClickListener(private val activity: FLPEmailLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The resend event is tracked only once an email has already been sent; the type is "log
        // in" only when isLogin is true, otherwise "sign up".
        if (activity.viewModel.emailSent) {
            val properties = HashMap<String, Any>()
            properties["type"] = if (activity.viewModel.isLogin.value == true) "log in" else "sign up"
            Analytics.track("tap resend email", properties)
        }
        activity.hideKeyboard()
        activity.viewModel.sendEmail()
    }
}
