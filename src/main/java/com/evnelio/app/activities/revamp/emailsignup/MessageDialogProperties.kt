package com.evnelio.app.activities.revamp.emailsignup

import com.evnelio.app.customviews.MessageDialog

/** The dialog's title, written as a property by the sign-up screen. */
internal var MessageDialog.titleText: String?
  get() = currentTitleText()
  set(value) {
    setTitleText(value)
  }

/** The dialog's message, written as a property by the sign-up screen. */
internal var MessageDialog.messageText: String?
  get() = currentMessageText()
  set(value) {
    setMessageText(value)
  }

/** Sets the primary button's text and what pressing it does. */
internal fun MessageDialog.primaryButton(text: String, onPressed: (MessageDialog) -> Unit): MessageDialog =
  setPrimaryButton(text) { onPressed(it) }
