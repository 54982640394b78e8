/*
 * Observes a nullable group network result and shows a short snackbar with the general join error
 * only for an Error; any other result or null shows nothing.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import com.evnelio.app.model.source.remote.NetworkResult
import com.google.android.material.snackbar.Snackbar

internal class GroupErrorResultHandler(private val activity: FLPGroupActivity) : (NetworkResult<*>?) -> Unit {
    override fun invoke(result: NetworkResult<*>?) {
        if (result is NetworkResult.Error) {
            Snackbar.make(activity.binding.root, activity.getString(R.string.result_join_error_general), Snackbar.LENGTH_SHORT).show()
        }
    }
}
