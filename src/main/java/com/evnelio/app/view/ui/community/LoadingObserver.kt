/*
 * Mirrors the loading state onto both refresh indicators: they spin only for a Loading result and
 * stop for any other result or null.
 */
package com.evnelio.app.view.ui.community

import com.evnelio.app.model.source.remote.NetworkResult

class LoadingObserver(private val fragment: CommunityFragment) : Function1<NetworkResult<*>?, Unit> {

    override fun invoke(p1: NetworkResult<*>?) {
        fragment.binding!!.apply {
            pullRefresh.isRefreshing = p1 is NetworkResult.Loading
            swipeRefresh.isRefreshing = p1 is NetworkResult.Loading
        }
    }

}
