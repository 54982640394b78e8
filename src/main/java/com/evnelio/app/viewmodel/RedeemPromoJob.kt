package com.evnelio.app.viewmodel

import com.evnelio.app.model.RedeemPromoParams
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.BranchFlags

/**
 * Redeems a promo code. It sets mutableProfile to loading before the request and builds params
 * from BranchFlags.promoDuration plus the code. The result goes to PromoRedeemCollector.
 */
internal suspend fun FLPMainViewModel.redeemPromoJob(promoCode: String) {
    mutableProfile.value = NetworkResult.Loading<Nothing>()
    val params = RedeemPromoParams(
        BranchFlags.promoDuration,
        promoCode
    )
    repository.redeemPromo(params).collect(PromoRedeemCollector<Any>(this@redeemPromoJob))
}
