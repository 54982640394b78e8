// Stand-in for RevenueCat's store models (com.revenuecat:purchases, package models): StoreProduct, Price,
// Period, SubscriptionOptions, SubscriptionOption, PricingPhase, StoreTransaction. No Google Play billing here;
// products are the ones the Offerings stand-in lists, each a plain base plan without trial or intro offer.
package com.revenuecat.purchases.models

class Price(val formatted: String, val amountMicros: Long)

class Period(val iso8601: String)

class PricingPhase(val billingPeriod: Period, val price: Price)

interface SubscriptionOption {
    val id: String
    val pricingPhases: List<PricingPhase>
    val isBasePlan: Boolean get() = pricingPhases.size == 1
    val billingPeriod: Period? get() = pricingPhases.lastOrNull()?.billingPeriod
    val fullPricePhase: PricingPhase? get() = pricingPhases.lastOrNull()
    val freePhase: PricingPhase? get() = pricingPhases.dropLast(1).firstOrNull { it.price.amountMicros == 0L }
    val introPhase: PricingPhase? get() = pricingPhases.dropLast(1).firstOrNull { it.price.amountMicros > 0L }
}

class GoogleSubscriptionOption(override val id: String, override val pricingPhases: List<PricingPhase>) : SubscriptionOption

class SubscriptionOptions(private val subscriptionOptions: List<SubscriptionOption>) : List<SubscriptionOption> by subscriptionOptions {
    val basePlan: SubscriptionOption? get() = firstOrNull { it.isBasePlan }
    val freeTrial: SubscriptionOption? get() = firstOrNull { it.freePhase != null }
    val introOffer: SubscriptionOption? get() = firstOrNull { it.introPhase != null }
    val defaultOffer: SubscriptionOption? get() = freeTrial ?: introOffer ?: basePlan
}

interface StoreProduct {
    val id: String
    val title: String
    val price: Price
    val period: Period?
    val subscriptionOptions: SubscriptionOptions?
}

class GoogleStoreProduct(override val id: String, override val title: String, override val price: Price,
                         override val period: Period?) : StoreProduct {
    override val subscriptionOptions: SubscriptionOptions? =
        period?.let { SubscriptionOptions(listOf(GoogleSubscriptionOption(id, listOf(PricingPhase(it, price))))) }
}

/** A completed purchase; none is ever made here. */
class StoreTransaction private constructor()
