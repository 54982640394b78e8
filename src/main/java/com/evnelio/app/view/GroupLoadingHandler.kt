/*
 * Shows the activity's progress bar only while the result is Loading; any other result, including
 * null, hides it with GONE.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class GroupLoadingHandler(private val activity: FLPGroupActivity) : (NetworkResult<*>?) -> Unit {
    override fun invoke(result: NetworkResult<*>?) {
        activity.binding.progressBar.visibility = if (result is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
