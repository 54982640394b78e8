/*
 * Holds the trimmed form text, validates it for the current mode and requests the login email
 * through ServerController. On success it stores onboarding data with Hawk and asks the activity
 * for the welcome dialog. It expects its view to be an EmailSignUpActivity, because it casts to it
 * for strings, loading and dialogs.
 */
package com.evnelio.app.activities.revamp.emailsignup

import android.content.Context
import androidx.lifecycle.ViewModel
import com.evnelio.app.R
import com.evnelio.app.network.ServerCallback
import com.evnelio.app.network.ServerController
import com.orhanobut.hawk.Hawk

internal class EmailSignUpViewModel : ViewModel() {

  var firstName: String = ""
  var lastName: String = ""
  var email: String = ""

  /**
   * Nothing is sent when any checked field is blank.
   */
  internal fun submitSignUp(view: EmailSignUpView, isSignUp: Boolean) {
    val activity = view as EmailSignUpActivity
    if (validateFields(view, isSignUp)) {
      sendLoginEmail(activity, activity)
    }
  }

  private fun validateFields(view: EmailSignUpView, isSignUp: Boolean): Boolean {
    when {
      isSignUp -> {
        when {
          firstName.isBlank() -> {
            val message = (view as EmailSignUpActivity).getString(R.string.first_name_error)
            view.showFirstNameError(message)
            return false
          }
          else -> view.clearFirstNameError()
        }

        when {
          lastName.isBlank() -> {
            val message = (view as EmailSignUpActivity).getString(R.string.last_name_error)
            view.showLastNameError(message)
            return false
          }
          else -> view.clearLastNameError()
        }
      }
    }

    when {
      email.isBlank() -> {
        val message = (view as EmailSignUpActivity).getString(R.string.email_error)
        view.showEmailError(message)
        return false
      }
      else -> view.clearEmailError()
    }
    return true
  }

  private fun sendLoginEmail(context: Context, activity: EmailSignUpActivity) {
    activity.showLoading()
    // Only the email goes into the request; the names are used after success.
    ServerController.sendProductivityLoginEmail(context, object : ServerCallback() {
      override fun Success(response: String, context: Context) {
        activity.hideLoading()
        // Reads the properties when the response arrives, so edits made while the request runs are
        // what get saved.
        saveOnboardingData(email, firstName, lastName, "productivity")
        activity.showWelcomeDialog(firstName)
      }

      override fun Failure(code: Int, response: String, context: Context) {
        activity.hideLoading()
        // A positive code gets the base handling and then the response text in a dialog; zero or
        // negative only hides the loading indicator.
        when (code > 0) {
          true -> {
            super.Failure(code, response, context)
            activity.showSuccessDialog(response)
          }
          false -> {
          }
        }
      }
    }, email)
  }

  // Blank names are removed from the stored onboarding data instead of being saved.
  private fun saveOnboardingData(username: String, firstName: String, lastName: String, otherEmail: String) {
    Hawk.put("ONBOARDING_USERNAME", username)
    if (firstName.isNotBlank()) {
      Hawk.put("ONBOARDING_FNAME", firstName)
    } else {
      Hawk.delete("ONBOARDING_FNAME")
    }
    if (lastName.isNotBlank()) {
      Hawk.put("ONBOARDING_LNAME", lastName)
    } else {
      Hawk.delete("ONBOARDING_LNAME")
    }
    // The only caller here passes "productivity" as otherEmail and the email as username.
    Hawk.put("ONBOARDING_OTHER_EMAIL", otherEmail)
  }
}
