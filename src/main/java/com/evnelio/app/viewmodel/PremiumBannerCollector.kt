/*
 * Applies a premium banner response to the main view model. When data is present it sets the
 * offer, the banner flag, the text and the colours, then fires groupJoinEvent.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.PremiumBannerResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * Applies the premium banner result to the relevant LiveData of the VM.
 */
internal class PremiumBannerCollector(
    private val vm: FLPMainViewModel
) : FlowCollector<NetworkResult<PremiumBannerResult>> {
    override suspend fun emit(value: NetworkResult<PremiumBannerResult>) {
        // This tests data, not the result type, so any result carrying data is applied and one
        // without data changes nothing.
        if (value.data != null) {
            val premiumBanner: PremiumBannerResult = value.data as PremiumBannerResult

            vm.offer = if (UserInfo.newUser) "intro offer" else "AU sale"
            vm.bannerEnabled = premiumBanner.showBanner
            // Only a default locale equal to Locale.US, such as en_US, gets bannerTextUS; en_GB
            // falls back to bannerText.
            vm.mutableSessions.setValue(
                if (Locale.getDefault() == Locale.US) premiumBanner.bannerTextUS else premiumBanner.bannerText
            )
            vm.mutableStats.setValue(premiumBanner.bannerTextColor)
            vm.mutableGroups.setValue(premiumBanner.bannerStartColor)
            vm.groupJoinEvent.setValue(true)
        }
    }
}
