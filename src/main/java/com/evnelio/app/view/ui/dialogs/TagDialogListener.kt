package com.evnelio.app.view.ui.dialogs

/**
 * Receives tag save and delete events, each with a confirmation type
 */
interface TagDialogListener {

    /**
     * Receives a confirmation type; does nothing by default
     */
    fun confirmationType(confirmID: ConfirmationType) {
    }

    /**
     * Only confirmationType has a default, so implementers must handle both save and delete.
     */
    fun onTagSaved(confirmID: ConfirmationType)

    fun onTagDeleted(confirmID: ConfirmationType)
}
