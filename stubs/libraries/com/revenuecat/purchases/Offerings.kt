// Stand-in for RevenueCat's Offerings, Offering, Package and PackageType (com.revenuecat:purchases): the
// offerings are not fetched from RevenueCat's servers (none here); the Purchases stand-in answers with one
// current offering holding the packages the premium screen shows: monthly, annual and lifetime, priced as the
// screen's own placeholder cards ($5.99 monthly, $19.95 for 12 months, $29.99 lifetime).
package com.revenuecat.purchases

import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
    operator fun get(identifier: String): Offering? = getOffering(identifier)

    internal companion object {
        fun standIn(): Offerings {
            val id = "default"
            fun pkg(type: PackageType, productId: String, title: String, micros: Long, formatted: String, period: Period?) =
                Package("\$rc_" + type.name.lowercase(), type,
                    GoogleStoreProduct(productId, title, Price(formatted, micros), period))
            val offering = Offering(id, listOf(
                pkg(PackageType.MONTHLY, "premium_monthly", "Premium monthly", 5_990_000, "$5.99", Period("P1M")),
                pkg(PackageType.ANNUAL, "premium_annual", "Premium annual", 19_950_000, "$19.95", Period("P1Y")),
                pkg(PackageType.LIFETIME, "premium_lifetime", "Premium lifetime", 29_990_000, "$29.99", null),
            ))
            return Offerings(offering, mapOf(id to offering))
        }
    }
}
