/*
 * Publishes each wellness hub result to visibleTracks, then requests customer info; on success,
 * WellnessHubSectionsMapper maps the sections.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.WellnessHubSection
import com.evnelio.app.model.source.remote.NetworkResult
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes the wellness hub result, then fetches the customer info to map its items.
 */
internal class WellnessHubResultCollector(private val viewModel: FLPWellnessHubViewModel) : FlowCollector<NetworkResult<ArrayList<WellnessHubSection>>> {
    override suspend fun emit(result: NetworkResult<ArrayList<WellnessHubSection>>) {
        viewModel.visibleTracks.setValue(result)
        // A result without data becomes an empty list, so the mapper still runs for every
        // emission.
        val wellnessHubItems = result.data ?: arrayListOf()
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = WellnessHubSectionsMapper(wellnessHubItems, viewModel))
    }
}
