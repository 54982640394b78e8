package com.evnelio.app.viewmodel

/**
 * Passes the package of the selected app to the dialog's view model.
 */
internal class WhitelistSelectionAction(
    private val viewModel: FLPWhitelistDialogViewModel
) : (ViewItemModel) -> Unit {
    override fun invoke(model: ViewItemModel) {
        // The selected package is delivered as the dismiss event's value.
        viewModel.dismissEvent.value = model.applicationPackage
    }
}
