/*
 * Opens a chooser to send a login support email, then tracks the tap.
 */
package com.evnelio.app.view

import android.content.Intent
import android.os.Build
import android.view.View
import com.evnelio.app.util.Analytics

class SupportEmailClickListener(private val activity: FLPEmailLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("support@focusly.example"),
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, "Android Support — Login")
        // The body begins with blank lines for the user's message, followed by a bar line, an app
        // label line and the device's Android release.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "\n\n\n\n\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\u2015\nFocusly 4.2.20\nAndroid ${Build.VERSION.RELEASE}",
        )
        // Sets the HTML MIME type so only apps that can send this type are offered in the chooser.
        intent.type = "text/html"
        activity.startActivity(Intent.createChooser(intent, "Send mail"))

        // The event type is "log in" only when isLogin is true; false or null gives "sign up".
        val result = if (activity.viewModel.isLogin.value == true) "log in" else "sign up"
        val properties = HashMap<String, Any>()
        properties["type"] = result
        Analytics.track("tap get help email", properties)
    }
}
