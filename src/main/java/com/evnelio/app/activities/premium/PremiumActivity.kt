/*
 * Shows the premium paywall: it loads RevenueCat offerings, presents an annual and a monthly
 * package, and buys whichever one the user selects. onCreate builds the views and calls
 * loadOfferings, whose success path stores the packages in availablePackages and passes each
 * product to the PurchaseListener presenter through updatePackagesUi. The PremiumView methods take
 * price texts and numeric prices, fill the option cards and feed updateDiscountLabel. The
 * annualSelected flag drives both updateSelectionUi and the package chosen by
 * purchaseSelectedPackage. A successful purchase is reported to the presenter and the server, then
 * a dialog that cannot be dismissed restarts the app.
 */
package com.evnelio.app.activities.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.Purchase
import com.evnelio.app.Globals
import com.evnelio.app.R
import com.evnelio.app.activities.dashboard.MainActivity
import com.evnelio.app.adapters.premium.PremiumAdapter
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.network.ServerCallback
import com.evnelio.app.network.ServerController
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.HorizontalSpacingDecoration
import com.evnelio.app.util.dpToPixelsInt
import com.evnelio.app.util.gone
import com.evnelio.app.util.invisible
import com.evnelio.app.util.show2
import com.evnelio.app.util.triggerRebirth
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.getPurchaserInfoWith
import com.revenuecat.purchases.purchasePackageWith

class PremiumActivity : AppCompatActivity(), PremiumView {
    /**
     * Obtained in onCreate as a PremiumPresenter ViewModel and held only through the
     * PurchaseListener interface.
     */
    private var presenter: PurchaseListener? = null

    private var offeringsRecycler: RecyclerView? = null
    private var backButton: AppCompatImageView? = null
    private var subscribeButton: Button? = null
    private var footnoteText: TextView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Read once in onCreate from the "intent_key_go_to_home" extra, and consulted by navigateBack.
     */
    private var openHomeOnExit = false
    /**
     * Starts true; updatePackagesUi sets it to false when no annual package exists.
     */
    private var annualSelected = true
    private var annualFootnote: String? = null
    private var monthlyFootnote: String? = null
    /**
     * -1 marks a price that is not yet known; updateDiscountLabel hides the discount while either
     * price is zero or below.
     */
    private var annualPrice = -1f
    private var monthlyPrice = -1f
    /**
     * Null until getOfferingsWith succeeds, and still null if neither offering lookup finds
     * packages; purchaseSelectedPackage then does nothing.
     */
    private var availablePackages: List<Package>? = null

    private class GivePremiumCallback : ServerCallback() {
        override fun Success(response: String, context: Context) {}
    }

    /**
     * Sends the purchase's sku and token to the server; the callback ignores the response.
     */
    private fun givePremium(purchase: Purchase) {
        ServerController.givePremium(this,
                GivePremiumCallback(), 365,
                purchase.sku, purchase.sku, purchase.purchaseToken, purchase.sku)
    }

    override fun onBackPressed() {
        this.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView, so the full-screen flag is already on the
        // window when the layout is attached.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)

        // Because it comes from ViewModelProviders, the same presenter instance is returned after
        // a configuration change.
        presenter = ViewModelProviders.of(this).get(PremiumPresenter::class.java)

        openHomeOnExit = intent.getBooleanExtra("intent_key_go_to_home", false)

        // Runs asynchronously; the view event and paywall source are recorded only for users with
        // no active entitlement.
        Purchases.sharedInstance.getPurchaserInfoWith(
            onSuccess = { purchaserInfo ->
                if (purchaserInfo.entitlements.active.isEmpty()) {
                    ServerController.sendEvent(this, "viewed_premium_screen")
                    val source = intent.getIntExtra(getString(R.string.intent_key_premium_source), 0)
                    // The source extra is an int code; 0 (the default when absent) and any code
                    // outside 1 to 12 fall to "Unknown".
                    when (source) {
                        1 -> { this.setPaywallSource("30 mins+") }
                        2 -> { this.setPaywallSource("More Schedules") }
                        3 -> { this.setPaywallSource("Setting") }
                        4 -> { this.setPaywallSource("Histogram") }
                        5 -> { this.setPaywallSource("Custom Time") }
                        6 -> { this.setPaywallSource("Any Sound") }
                        7 -> { this.setPaywallSource("Edit Goal") }
                        8 -> { this.setPaywallSource("More Content") }
                        9 -> { this.setPaywallSource("Banner") }
                        10 -> { this.setPaywallSource("Popup") }
                        11 -> { this.setPaywallSource("Break") }
                        12 -> { this.setPaywallSource("Tutorial") }
                        else -> { this.setPaywallSource("Unknown") }
                    }
                }
            }
        )

        initViews()
        loadOfferings()
    }

    private fun initViews() {
        offeringsRecycler = findViewById(R.id.premium_recycler)
        offeringsRecycler?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        offeringsRecycler?.addItemDecoration(HorizontalSpacingDecoration(23.dpToPixelsInt()))
        // Starts with the adapter's default items; the option cards below are separate views.
        offeringsRecycler?.adapter = PremiumAdapter(PremiumAdapter.defaultItems())

        backButton = findViewById(R.id.close_premium_page_button)
        backButton?.setOnClickListener { onBackPressed() }

        subscribeButton = findViewById(R.id.subscribe_button)
        subscribeButton?.setOnClickListener { purchaseSelectedPackage() }

        footnoteText = findViewById(R.id.txt_subscription_footnote)
        progressBar = findViewById(R.id.premium_progress)

        val isFreeTrial = Globals.getInstance().isFreeTrial

        // Each card only flips annualSelected and redraws; the purchase starts from the subscribe
        // button.
        findViewById<ConstraintLayout>(R.id.ctlPremiumAnnual).setOnClickListener {
            setAnnualSelected(true)
            updateSelectionUi()
        }
        findViewById<ConstraintLayout>(R.id.ctlPremiumMonthly).setOnClickListener {
            setAnnualSelected(false)
            updateSelectionUi()
        }

        // Runs after subscribeButton has been assigned above, so the disable takes effect for
        // users who already hold an entitlement.
        Purchases.sharedInstance.getPurchaserInfoWith(
            onSuccess = { purchaserInfo ->
                if (purchaserInfo.entitlements.active.isNotEmpty()) {
                    subscribeButton?.isEnabled = false
                }
            }
        )

    }

    private fun purchaseSelectedPackage() {
        val target =
            if (annualSelected) {
                // Takes the first package of the chosen type; a missing type yields null.
                availablePackages?.firstOrNull { it.packageType == PackageType.ANNUAL }
            } else {
                availablePackages?.firstOrNull { it.packageType == PackageType.MONTHLY }
            }

        // Covers both offerings not loaded yet and the chosen type being absent; the tap is
        // silently ignored.
        if (target == null) {
            return
        }

        Purchases.sharedInstance.purchasePackageWith(this,
            target,
            onError = { error, userCancelled ->
                if (!userCancelled) {
                    MaterialDialog(this).show {
                        title(text = "Could not purchase product")
                        message(text = "Please check your payment details and try again")
                        positiveButton(text = "Okay") {}
                    }
                }
            },
            onSuccess = { product, purchaserInfo ->
                presenter?.onPurchaseMade(product)
                givePremium(product)
                Globals.getInstance().isNotificationsEnabled = true
                Globals.getInstance().isSoundEnabled = true
                showSuccessDialog()
            }
        )
    }

    fun setAnnualSelected(selected: Boolean) {
        this.annualSelected = selected
    }

    /**
     * Both option cards must be VISIBLE; if either is hidden, the fetch error is shown and the
     * offering container is made invisible, keeping its space.
     */
    fun updateOfferingVisibility() {
        if (findViewById<ConstraintLayout>(R.id.ctlPremiumMonthly).visibility != View.VISIBLE ||
            findViewById<ConstraintLayout>(R.id.ctlPremiumAnnual).visibility != View.VISIBLE) {

            findViewById<TextView>(R.id.txtFetchError).show2()
            findViewById<LinearLayout>(R.id.ctlOfferingContainer).invisible()
        } else {
            findViewById<TextView>(R.id.txtFetchError).gone()
            findViewById<LinearLayout>(R.id.ctlOfferingContainer).show2()
        }
    }

    fun showSuccessDialog() {
        // A dialog cannot be shown on an activity that is finishing, so the success message is
        // skipped in that case.
        if (isFinishing) {
            return
        }

        val dialog = MessageDialog.create(this, MessageDialog.DialogState.Success)
        dialog.setTitleText("Premium activated")
        dialog.setMessageText(
            "Thank you for being a premium member. Press the button below to restart the app and start using Evnelio premium"
        )
        dialog.setPrimaryButton(
            "Reload app",
            object : MessageDialog.ButtonListener {
                override fun onPressed(dialog: MessageDialog) {
                    triggerRebirth(this@PremiumActivity)
                }
            })
        // With no dismiss and no secondary button, the only exit is the restart through
        // triggerRebirth.
        dialog.setDismissable(false)
        dialog.setSecondaryButton(null, null)
        dialog.show()
    }

    override fun setMonthlyOffer(priceText: String, footnote: String, price: Float) {
        findViewById<LinearLayout>(R.id.ctlOfferingContainer).show2()
        findViewById<TextView>(R.id.txtFetchError).gone()
        findViewById<TextView>(R.id.txtMonthlyCost).text = priceText
        // Only stored here; the footnote reaches the screen the next time updateSelectionUi runs.
        monthlyFootnote = footnote
        monthlyPrice = price

        this.updateDiscountLabel()
    }

    override fun setAnnualOffer(
        priceText: String,
        finePrint: String,
        footnote: String,
        price: Float
    ) {
        findViewById<LinearLayout>(R.id.ctlOfferingContainer).show2()
        findViewById<TextView>(R.id.txtFetchError).gone()
        findViewById<TextView>(R.id.txtAnnualCost).text = priceText
        findViewById<TextView>(R.id.txtAnnualFinePrint).text = finePrint
        annualFootnote = footnote
        // Stored so updateDiscountLabel can compare it with monthlyPrice; either setter may arrive
        // first.
        annualPrice = price

        this.updateDiscountLabel()
    }

    override fun hideAnnualOption() {
        findViewById<ConstraintLayout>(R.id.ctlPremiumAnnual).gone()

        // Hiding one card makes updateOfferingVisibility show the fetch error, because it needs
        // both cards visible.
        this.updateOfferingVisibility()
    }

    override fun hideMonthlyOption() {
        findViewById<ConstraintLayout>(R.id.ctlPremiumMonthly).gone()

        this.updateOfferingVisibility()
    }

    fun updateDiscountLabel() {
        // This also keeps monthlyPrice from being a zero divisor.
        if (monthlyPrice <= 0 || annualPrice <= 0) {
            findViewById<TextView>(R.id.txtDiscount).gone()
            return
        }
        // Example: annualPrice 5 and monthlyPrice 10 give 1 - 0.5 = 0.5, so 50 goes to
        // roundToNearestTen; the prices are compared as given.
        val percentageOff = (1 - (annualPrice / monthlyPrice))
        // Below a 10% saving the label is hidden; for example, 9.5 against 10 gives 0.05.
        if (percentageOff >= .1f) {
            findViewById<TextView>(R.id.txtDiscount).text =
                "Save " + AppUtils.roundToNearestTen((percentageOff * 100).toInt()) + "%"
            findViewById<TextView>(R.id.txtDiscount).show2()
        } else {
            findViewById<TextView>(R.id.txtDiscount).gone()
        }
    }

    fun updateSelectionUi() {
        // Exactly one selection marker is visible; the other is INVISIBLE, so it keeps its layout
        // space.
        findViewById<FrameLayout>(R.id.annualSelect).visibility = if (annualSelected) View.VISIBLE else View.INVISIBLE
        findViewById<FrameLayout>(R.id.monthlySelect).visibility = if (annualSelected) View.INVISIBLE else View.VISIBLE
        findViewById<ConstraintLayout>(R.id.annualInfo).background = getDrawable(if (annualSelected) R.drawable.premium_option_background_selected else R.drawable.premium_option_background)
        findViewById<ConstraintLayout>(R.id.monthlyInfo).background = getDrawable(if (annualSelected) R.drawable.premium_option_background else R.drawable.premium_option_background_selected)

        // The selected option's texts turn white, and the unselected ones use the accent and
        // primary colours.
        findViewById<TextView>(R.id.txtAnnualCost).setTextColor(ContextCompat.getColor(this, if (annualSelected) R.color.white else R.color.colorAccent))
        findViewById<TextView>(R.id.txtAnnualFinePrint).setTextColor(ContextCompat.getColor(this, if (annualSelected) R.color.white else R.color.colorPrimary))

        findViewById<TextView>(R.id.txtMonthlyCost).setTextColor(ContextCompat.getColor(this, if (!annualSelected) R.color.white else R.color.colorAccent))
        findViewById<TextView>(R.id.txtMonthlyFinePrint).setTextColor(ContextCompat.getColor(this, if (annualSelected) R.color.colorPrimary else R.color.white))

        // May set null if that option's offer has not arrived yet.
        footnoteText?.text = if (annualSelected) annualFootnote else monthlyFootnote
    }

    fun loadOfferings() {
        // Hides the offering container until the fetch ends; the error path keeps it invisible,
        // and the success path leaves it to updateOfferingVisibility.
        showLoading()



        Purchases.sharedInstance.getOfferingsWith(onError = {error ->
            hideLoading()
            findViewById<TextView>(R.id.txtFetchError).show2()
            findViewById<LinearLayout>(R.id.ctlOfferingContainer).invisible()
        },
        onSuccess = { offerings ->
            hideLoading()
            val offering = offerings["annual_with_monthly"]
            val packages = offering?.availablePackages ?: offerings.current?.availablePackages
            this.availablePackages = packages
            updatePackagesUi()
        }
        )
    }

    fun updatePackagesUi() {
        val annual = availablePackages?.firstOrNull { it.packageType == PackageType.ANNUAL }
        val monthly = availablePackages?.firstOrNull { it.packageType == PackageType.MONTHLY }

        if (annual != null) {
            // Annual is the default selection whenever an annual package exists; otherwise monthly
            // is selected.
            this.annualSelected = true
            val product = annual.product
            // The boolean tells the presenter whether the product is the annual one.
            presenter?.onProductSelected(this, product, true)
            findViewById<ConstraintLayout>(R.id.ctlPremiumAnnual).show2()
        } else {
            this.annualSelected = false
            findViewById<ConstraintLayout>(R.id.ctlPremiumAnnual).gone()
        }
        if (monthly != null) {
            val product = monthly.product
            presenter?.onProductSelected(this, product, false)
            findViewById<ConstraintLayout>(R.id.ctlPremiumMonthly).show2()
        } else {
            findViewById<ConstraintLayout>(R.id.ctlPremiumMonthly).gone()
        }
        // Selection styling is applied only after annualSelected has been set from the packages
        // that were found.
        this.updateSelectionUi()
        this.updateOfferingVisibility()
    }

    fun showLoading() {
        this.findViewById<LinearLayout>(R.id.ctlOfferingContainer).invisible()
        progressBar?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        this.progressBar?.visibility = View.GONE
    }

    fun setPaywallSource(source: String) {
        // The source is not kept.
    }

    /**
     * Holds a static list of product id strings filled once in the init block.
     */
    companion object {
        private val premiumProductIds = mutableListOf<String>()

        init {
            premiumProductIds?.add("com.evnelio.app.premium.yearly1")
            premiumProductIds?.add("com.evnelio.app.premium.monthly1")
            premiumProductIds?.add("com.evnelio.app.monthly.premium")
            premiumProductIds?.add("monthly.08.30.2018")
            premiumProductIds?.add("yearly.08.30.2018")
        }
    }

    fun navigateBack() {
        // When set, this starts MainActivity in a fresh task, clearing the back stack, and plays a
        // slide-down exit instead of the default back behaviour.
        if (openHomeOnExit) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            overridePendingTransition(R.anim.stay, R.anim.new_slide_down)
            this.finish()
        } else {
            // Calls the superclass directly, because this activity's onBackPressed would route
            // back here.
            super.onBackPressed()
        }
    }

    /**
     * Gives outside callers the subscribe button; it is null until initViews has run.
     */
    fun getSubscribeButton(): Button? {
        return subscribeButton
    }
}
