/*
 * Shows the binder's container while a tag request is loading and hides it on success or error. On
 * error it also puts a short network-error snackbar on the binder's root view.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.R
import com.evnelio.app.model.ActivityTagResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.google.android.material.snackbar.Snackbar

internal class TimeTagStateListener(
    val presenter: TimeTagViewBinder
) : (NetworkResult<ActivityTagResult>) -> Unit {
    override fun invoke(result: NetworkResult<ActivityTagResult>) {
        when (result) {
            is NetworkResult.Success -> presenter.container?.visibility = View.GONE
            is NetworkResult.Error -> {
                presenter.container?.visibility = View.GONE
                // If rootView is null, the error shows no message and only hides the container.
                presenter
                    .rootView
                    ?.let { Snackbar.make(it, presenter.context.getString(R.string.network_error), Snackbar.LENGTH_SHORT).show() }
            }
            is NetworkResult.Loading -> presenter.container?.visibility = View.VISIBLE
        }
    }
}
