/*
 * Opens the email login screen and passes whether sign-up mode is on; a null or false isSignUpMode
 * value is sent as false.
 */
package com.evnelio.app.view

import android.content.Intent
import android.view.View

class LoginSignUpClickListener(private val activity: FLPLoginActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        val intent = Intent(activity, FLPEmailLoginActivity::class.java)

        intent.putExtra("intent_key_is_sign_up_mode", activity.viewModel.isSignUpMode.value == true)

        activity.startActivity(intent)
    }
}
