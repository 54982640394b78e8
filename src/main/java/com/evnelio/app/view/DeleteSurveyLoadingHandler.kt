package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class DeleteSurveyLoadingHandler(private val activity: FLPDeleteSurveyActivity) :
    (NetworkResult<Void>) -> Unit {

    override fun invoke(status: NetworkResult<Void>) {

        // The overlay is visible only while Loading; both success and error hide it.
        activity.binding.overlayHolder.overlay.visibility = if (status is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
