package com.evnelio.app.customviews

/** The dialog's title, written as a property by the older screens. */
var MessageDialog.titleText: String?
    get() = currentTitleText()
    set(value) {
        setTitleText(value)
    }

/** The dialog's message, written as a property by the older screens. */
var MessageDialog.messageText: String?
    get() = currentMessageText()
    set(value) {
        setMessageText(value)
    }

/** The dialog's message as HTML. */
var MessageDialog.messageHtml: String?
    get() = currentMessageText()
    set(value) {
        setMessageHtml(value)
    }

/** The dialog's state; setting it clears the texts first (see MessageDialog.setState). */
var MessageDialog.state: MessageDialog.DialogState
    get() = currentState()
    set(value) {
        setState(value)
    }

/** Whether a tap outside or Back closes the dialog. */
var MessageDialog.isDismissable: Boolean
    get() = currentDismissable()
    set(value) {
        setDismissable(value)
    }

/** Sets the primary button's text and what pressing it does. */
fun MessageDialog.primaryButton(text: String, onPressed: (MessageDialog) -> Unit): MessageDialog =
    setPrimaryButton(text) { onPressed(it) }
