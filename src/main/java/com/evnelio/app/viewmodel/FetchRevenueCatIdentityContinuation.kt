/*
 * Collects the RevenueCat identity flow, passing each emission and the caller's scope to
 * MainLoginCollector.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun fetchRevenueCatIdentityContinuation(scope: CoroutineScope, viewModel: FLPMainViewModel) {
    viewModel.repository.fetchRevenueCatIdentity().collect(MainLoginCollector<Any?>(scope, viewModel))
}
