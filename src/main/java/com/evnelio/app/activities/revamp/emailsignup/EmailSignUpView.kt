/*
 * Callbacks the view model uses to show, with a message, or clear each field's validation error.
 */
package com.evnelio.app.activities.revamp.emailsignup

interface EmailSignUpView {

  fun showFirstNameError(message: String)

  fun clearFirstNameError()

  fun showLastNameError(message: String)

  fun clearLastNameError()

  fun showEmailError(message: String)

  fun clearEmailError()
}
