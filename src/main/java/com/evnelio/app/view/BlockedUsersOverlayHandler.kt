/*
 * Shows the toolbar overlay while a network result is Loading and sets it to GONE, taking no
 * layout space, for any other result.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

class BlockedUsersOverlayHandler(private val activity: FLPBlockedUsersActivity) : (NetworkResult<Any?>) -> Unit
{
    override fun invoke(networkResult : NetworkResult<Any?>)
    {
        val overlay = activity.binding.toolbar.overlay
        overlay.visibility = if(networkResult is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
