/*
 * Shows the received string in an alert dialog on the login screen, with a single OK button.
 */
package com.evnelio.app.view

import com.evnelio.app.util.AppUtils

internal class LoginMessageHandler(val activity: FLPLoginActivity)
    : (String) -> Unit {
    override fun invoke(method: String) {
        AppUtils.showAlertDialog(activity, method, positiveButtonText = "OK")
    }
}
