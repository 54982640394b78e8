/*
 * Callbacks through which presenter-side code fills in or hides the two subscription options.
 */
package com.evnelio.app.activities.premium

interface PremiumView {
    fun setMonthlyOffer(priceText: String, footnote: String, price: Float)
    fun setAnnualOffer(priceText: String, finePrint: String, footnote: String, price: Float)
    fun hideAnnualOption()
    fun hideMonthlyOption()
}
