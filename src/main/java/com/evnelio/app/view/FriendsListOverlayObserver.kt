/*
 * Shows the friends list's frame overlay while a request loads. A Loading result makes it visible,
 * and any other result, including null, hides it.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.source.remote.NetworkResult

internal class FriendsListOverlayObserver(private val activity: FLPFriendsListActivity) : (NetworkResult<*>?) -> Unit {
    override fun invoke(arg: NetworkResult<*>?) {
        activity.binding.frameBinding.overlay.visibility = if (arg is NetworkResult.Loading) View.VISIBLE else View.GONE
    }
}
