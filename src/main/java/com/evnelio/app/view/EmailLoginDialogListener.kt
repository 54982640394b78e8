/*
 * Reacts to a nullable show flag by building and showing a password entry dialog over the email
 * login activity, then clearing the view model's forgotEvent. The inflated layout supplies a
 * character counter, close and continue buttons, and a password field. A CharCountTextWatcher ties
 * typing to the counter and buttons. The continue button hands the field's text to an
 * EmailInputListener, which calls submitPassword.
 */
package com.evnelio.app.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.evnelio.app.R
import com.evnelio.app.util.CharCountTextWatcher
import com.evnelio.app.util.DismissClickListener
import com.evnelio.app.util.FocusEditTextOnShowAltListener
import com.evnelio.app.util.TextContinueClickListener

internal class EmailLoginDialogListener(
    val activity: FLPEmailLoginActivity
) : (Boolean?) -> Unit {
    override fun invoke(shouldShow: Boolean?) {
        // Null and false both return here, so forgotEvent is left untouched for them.
        if (shouldShow != true) return

        val email = EmailInputListener(activity)

        // No dialog is built for an activity that is finishing, but forgotEvent is still cleared
        // below.
        if (!activity.isFinishing) {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_name_password, null)
            val characterCount = view.findViewById<TextView>(R.id.name_layout_character_count)
            val closeButton = view.findViewById<TextView>(R.id.name_layout_close)
            val continueButton = view.findViewById<TextView>(R.id.name_layout_continue)
            val passwordInput = view.findViewById<EditText>(R.id.name_layout_password)

            // Continue starts disabled and in the light color; any later enabling is left to the
            // text watcher.
            continueButton.isEnabled = false
            continueButton.setTextColor(activity.getColor(R.color.app_light))

            passwordInput.addTextChangedListener(
                CharCountTextWatcher(
                    characterCount,
                    continueButton,
                    closeButton,
                    activity
                )
            )

            // Cancelable, so back or an outside tap also closes the dialog, besides the close
            // button.
            val dialog = MaterialAlertDialogBuilder(activity)
                .setView(view)
                .setCancelable(true)
                .create()

            with (dialog) {
                // The show listener is given the password field, so focus handling waits until the
                // dialog is on screen.
                setOnShowListener(FocusEditTextOnShowAltListener(passwordInput))

                continueButton.setOnClickListener(TextContinueClickListener(email, passwordInput))

                closeButton.setOnClickListener(DismissClickListener(this))

                show()
            }
        }

        // Runs after each true value, whether or not a dialog was shown.
        activity.viewModel.forgotEvent.value = false
    }
}
