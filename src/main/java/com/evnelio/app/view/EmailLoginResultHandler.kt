/*
 * Reacts to the result of an email login request. An error shows a brief snackbar. A success with
 * no pending verification opens a dialog where the user types a code. The dialog's text watcher
 * drives the character counter and the continue and resend buttons. Continue reaches the view
 * model through EmailLoginSubmitAction, and resend reaches it through EmailLoginRetryAction.
 */
package com.evnelio.app.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.CharCountTextWatcherAlt
import com.evnelio.app.util.ContinueClickListener
import com.evnelio.app.util.FocusEditTextOnShowListener
import com.evnelio.app.util.ResendClickListener
import com.google.android.material.snackbar.Snackbar

class EmailLoginResultHandler(
    private val activity: FLPEmailLoginActivity,
) : ((NetworkResult<Void>) -> Unit) {

    override fun invoke(result: NetworkResult<Void>) {
        if (result is NetworkResult.Error) {
            Snackbar.make(
                activity.binding.rootLayout,
                activity.getString(2131952216),
                -1
            ).show()
            return
        }

        // Loading or any other non-success result leaves the screen unchanged. So does a success
        // that arrives while viewModel.verificationPending is true.
        if (result !is NetworkResult.Success ||
            activity.viewModel.verificationPending) {
            return
        }

        val retryAction = EmailLoginRetryAction(activity)
        val submitAction = EmailLoginSubmitAction(activity)
        var dialog: Dialog? = null
        // No dialog is built for an activity that is already finishing.
        if (!activity.isFinishing) {
            val dialogView = LayoutInflater.from(activity).inflate(2131492949, null)
            val charCounter = dialogView.findViewById<TextView>(2131296534)
            val resendButton = dialogView.findViewById<TextView>(2131297346)
            val continueButton = dialogView.findViewById<TextView>(2131296581)
            val editText = dialogView.findViewById<EditText>(2131296532)

            // Continue starts disabled and greyed. The watcher below receives this button together
            // with the counter and resend views.
            continueButton.isEnabled = false
            continueButton.setTextColor(activity.getColor(2131035162))
            editText.addTextChangedListener(
                CharCountTextWatcherAlt(
                    charCounter,
                    continueButton,
                    resendButton,
                    activity
                )
            )

            // The dialog is cancelable, so back dismisses it without submitting anything.
            dialog = MaterialAlertDialogBuilder(activity)
                .setView(dialogView)
                .setCancelable(true)
                .create()
            // The code field is focused only once the dialog is actually shown.
            dialog.setOnShowListener(FocusEditTextOnShowListener(editText))
            // Continue receives the submit action and the code field. Resend receives the retry
            // action.
            continueButton.setOnClickListener(ContinueClickListener(submitAction, editText))
            resendButton.setOnClickListener(ResendClickListener(retryAction))
            dialog.show()
        }
    }
}
