/*
 * Shows the delete-survey screen's overlay while the observed network result is Loading, and hides
 * it for any other value, null included.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class DeleteSurveyLoadingHandler(private val activity: FLPDeleteSurveyActivity) :
    (NetworkResult<*>?) -> Unit {

    override fun invoke(status: NetworkResult<*>?) {

        activity.binding.frame.overlay.visibility = if (status is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
