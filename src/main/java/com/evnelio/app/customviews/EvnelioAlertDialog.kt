package com.evnelio.app.customviews

import android.content.Context

/**
 * The revamp screens' alert: a title, a message and a positive and a negative button, shown
 * through the app's MessageDialog in the state that matches its type.
 */
class EvnelioAlertDialog private constructor(val dialog: MessageDialog) {

    enum class Type(val state: MessageDialog.DialogState) {
        Success(MessageDialog.DialogState.Success),
        Warning(MessageDialog.DialogState.Warning),
        Error(MessageDialog.DialogState.Error)
    }

    interface OnButtonClickListener {
        fun onClick(dialog: EvnelioAlertDialog)
    }

    fun setTitleText(title: String): EvnelioAlertDialog {
        dialog.setTitleText(title)
        return this
    }

    fun setMessageText(message: String): EvnelioAlertDialog {
        dialog.setMessageText(message)
        return this
    }

    fun setPositiveButton(text: String, listener: OnButtonClickListener): EvnelioAlertDialog {
        dialog.setPrimaryButton(text) { listener.onClick(this) }
        return this
    }

    fun setNegativeButton(text: String, listener: OnButtonClickListener): EvnelioAlertDialog {
        dialog.setSecondaryButton(text) { listener.onClick(this) }
        return this
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    companion object {
        fun create(context: Context, type: Type): EvnelioAlertDialog =
            EvnelioAlertDialog(MessageDialog.create(context, type.state))
    }
}
