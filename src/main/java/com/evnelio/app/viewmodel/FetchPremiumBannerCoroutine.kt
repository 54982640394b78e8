/*
 * Collects the repository's premium-banner flow for UserInfo.newUser, handing each emission to
 * PremiumBannerCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.UserInfo

suspend fun FLPMainViewModel.fetchPremiumBannerCoroutine() {
    repository.getPremiumBanner(UserInfo.newUser).collect(
        PremiumBannerCollector(this)
    )
}
