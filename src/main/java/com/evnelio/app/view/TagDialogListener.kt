/*
 * Opens the tag dialog through the binder's listener on any value; the boolean is unused.
 */
package com.evnelio.app.view

internal class TagDialogListener(
    val presenter: TimeTagViewBinder
) : (Boolean) -> Unit {
    override fun invoke(tagClicked: Boolean) = presenter.listener.showTagDialog()
}
