// Stand-in for RevenueCat's CustomerInfo, PurchaserInfo (its 3.x name), EntitlementInfos and EntitlementInfo
// (com.revenuecat:purchases): what the Purchases stand-in answers; no RevenueCat servers here.
package com.revenuecat.purchases

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo(val entitlements: EntitlementInfos)

class PurchaserInfo(val entitlements: EntitlementInfos) {
    val activeSubscriptions: Set<String> get() = entitlements.active.keys
}
