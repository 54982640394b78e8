package com.evnelio.app.viewmodel

import com.evnelio.app.model.ActivityRecordResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for getActivityForDay(...) result.
 * - Always updates dayTotalText with the new result.
 * - Then fetches the customer info and hands it to the stats list builder.
 */
class StatsCollector(private val viewModel: StatsViewModel) : FlowCollector<NetworkResult<ArrayList<ActivityRecordResult>>> {
    override suspend fun emit(value: NetworkResult<ArrayList<ActivityRecordResult>>) {
        viewModel.dayTotalText.value = value
        // Runs on every emission, whatever the result; no error callback is passed.
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = StatsListBuilder(viewModel),
        )
    }
}
