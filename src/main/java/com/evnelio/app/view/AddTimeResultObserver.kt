/*
 * Handles the add-time request result: Success closes the activity, Error shows a short snackbar,
 * and any other state, such as Loading, is ignored.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import com.evnelio.app.model.source.remote.NetworkResult
import com.google.android.material.snackbar.Snackbar

internal class AddTimeResultObserver(
    private val activity: FLPAddTimeActivity
) : (NetworkResult<String>) -> Unit {
    override fun invoke(value: NetworkResult<String>) {
        if (value is NetworkResult.Success) {
            activity.finish()
        } else if (value is NetworkResult.Error) {
            // On error the activity stays open, and the message comes from a string resource.
            Snackbar.make(
                activity.binding.contentLayout,
                activity.getString(R.string.something_went_wrong),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
