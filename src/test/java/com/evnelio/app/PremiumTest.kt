/*
 * Checks the paywall and a premium-only theme against the test backend and the purchases test
 * setup. The first test waits for the offerings, taps each plan card to see which package it
 * selects, presses buy and then restores purchases, expecting no active entitlement. The second
 * taps the orange theme first as a free user, which must start the paywall and keep red, then with
 * the premium entitlement, which must switch to orange without starting a screen. Entitlements are
 * reset after each test.
 */
package com.evnelio.app

import com.evnelio.app.util.ThemeColor
import com.evnelio.app.view.FLPManageShortcutActivity
import com.evnelio.app.view.FLPPremiumActivity
import com.revenuecat.purchases.Purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @get:org.junit.Rule
    val failOnCrash = FailOnCrash()

    @Before
    fun setUp() {
        TestBackend.server
    }

    @After
    fun tearDown() {
        Purchases.setActiveEntitlementsForTest()
    }

    @Test
    fun paywallShowsTheOfferingsAndAPurchaseStaysUnpaid() {
        Social.login("buyer@premium.test")
        val paywall = Robolectric.buildActivity(FLPPremiumActivity::class.java).setup().get()
        // Social.waitUntil polls until loaded is true; packages and offer1Visible are read only
        // after that.
        Social.waitUntil { paywall.premiumViewModel.loaded.value == true }
        assertTrue(paywall.premiumViewModel.packages.isNotEmpty())
        assertTrue(paywall.premiumViewModel.offer1Visible.value == true)
        // each plan card picks its plan; the first is picked last, as the screen opened
        val plans = paywall.binding as app.databinding.PremiumBinding
        // Each pair is a card and the index of the package it must select; cardSecondary with
        // index 0 goes last, so the first package ends up selected.
        for ((card, plan) in listOf(plans.cardTertiary to 1, plans.cardPrimary to 2, plans.cardSecondary to 0)) {
            card.tap()
            assertEquals(paywall.premiumViewModel.packages[plan], paywall.premiumViewModel.selectedPackage)
        }
        paywall.binding.buyButton.tap()
        ShadowLooper.idleMainLooper()
        // A one-slot array carries the callback's answer back to the test thread; null means no
        // answer yet.
        val entitlements = arrayOfNulls<Boolean>(1)
        Purchases.sharedInstance.restorePurchases(object : com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: com.revenuecat.purchases.CustomerInfo) {
                entitlements[0] = customerInfo.entitlements.active.isEmpty()
            }
            // An error leaves the slot null, so waitUntil keeps polling.
            override fun onError(error: com.revenuecat.purchases.PurchasesError) = Unit
        })
        Social.waitUntil { entitlements[0] != null }
        // true means the restored customer info lists no active entitlement after the buy tap.
        assertTrue(entitlements[0]!!)
    }

    @Test
    fun aPremiumThemeOpensThePaywallUntilTheUserIsPremium() {
        Social.login("theme@premium.test")
        val screen = Robolectric.buildActivity(FLPManageShortcutActivity::class.java).setup().get()
        screen.binding.orangeCard.tap()
        ShadowLooper.idleMainLooper()
        assertEquals(FLPPremiumActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(ThemeColor.red, screen.viewModel.themeColor)

        Purchases.setActiveEntitlementsForTest("premium")
        screen.binding.orangeCard.tap()
        ShadowLooper.idleMainLooper()
        // The paywall intent was already consumed above, so null here means the second tap started
        // no activity.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(ThemeColor.orange, screen.viewModel.themeColor)
    }
}
