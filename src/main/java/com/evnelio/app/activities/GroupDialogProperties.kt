package com.evnelio.app.activities

import com.evnelio.app.customviews.MessageDialog

/** The dialog's title, written as a property by the group screen. */
internal var MessageDialog.titleText: String?
    get() = currentTitleText()
    set(value) {
        setTitleText(value)
    }

/** The dialog's message as HTML, written as a property by the group screen. */
internal var MessageDialog.messageHtml: String?
    get() = currentMessageText()
    set(value) {
        setMessageHtml(value)
    }

/** The dialog's state; setting it clears the texts first (see MessageDialog.setState). */
internal var MessageDialog.state: MessageDialog.DialogState
    get() = currentState()
    set(value) {
        setState(value)
    }

/** Whether a tap outside or Back closes the dialog. */
internal var MessageDialog.isDismissable: Boolean
    get() = currentDismissable()
    set(value) {
        setDismissable(value)
    }
