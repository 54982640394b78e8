/*
 * On click, clears focus from the password and email inputs, then hides the keyboard; the clicked
 * view must be non-null.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.AppUtils

class KeyboardDismissClickListener(private val activity: FLPEmailLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.passwordInput.clearFocus()
        activity.binding.emailInput.clearFocus()
        AppUtils.hideKeyboard(activity, view!!)
    }
}
