/*
 * Maps each state of an account edit request onto the edit screen, using the toolbar overlay as
 * the busy indicator. Loading shows the overlay, drops focus from the name field and hides the
 * keyboard. Success hides the overlay and reports the new name to the view model. An error hides
 * the overlay and shows a short snackbar. Any other result type changes nothing.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.R
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import com.google.android.material.snackbar.Snackbar

internal class EditAccountResultHandler(private val activity: FLPEditAccountActivity) :
    (NetworkResult<Void>) -> Unit {
    override fun invoke(editResult: NetworkResult<Void>) {
        if (editResult is NetworkResult.Success) {
            activity.binding.toolbarBinding.overlay.visibility = View.GONE
            // The name comes from the input field's current text, since the result has no body,
            // and null text is passed on as null.
            activity.viewModel.onNameChanged(activity.binding.nameInput.text?.toString())
        }
        else if (editResult is NetworkResult.Error) {
            activity.binding.toolbarBinding.overlay.visibility = View.GONE
            Snackbar.make(
                activity.binding.contentLayout,
                activity.getString(R.string.failed_to_edit),
                Snackbar.LENGTH_SHORT
            ).show()
        }
        else if (editResult is NetworkResult.Loading) {
            activity.binding.toolbarBinding.overlay.visibility = View.VISIBLE
            activity.binding.nameInput.clearFocus()
            AppUtils.hideKeyboard(activity, activity.binding.contentLayout)
        }
    }
}
