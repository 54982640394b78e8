/*
 * Shows the premium offer screen. onCreate binds the premium view model, gets the analytics
 * instance, sets the status bar colour and attaches listeners to the close, restore and buy
 * buttons. It observes three offer-detail streams, each through its own handler, and shows error
 * messages in a snackbar. When opened from login, it stores today's date in
 * UserInfo.lastAutoPremiumDate and passes that flag to the back-press callback.
 */
package com.evnelio.app.view

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import com.evnelio.app.R
import app.databinding.FragmentPremiumBinding
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.UiHelpers
import com.evnelio.app.viewmodel.FLPPremiumViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class FLPPremiumActivity : PremiumBaseActivity() {
    lateinit var binding: FragmentPremiumBinding

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    val premiumViewModel: FLPPremiumViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_premium, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(premiumViewModel)
        firebaseAnalytics = Firebase.analytics
        setContentView(binding.root)

        UiHelpers.setStatusBarColor(this, R.color.lavender)

        binding.closeButton.setOnClickListener(PremiumCloseClickListener(this))
        binding.restoreButton.setOnClickListener(PremiumDismissClickListener(this))
        binding.buyButton.setOnClickListener(PremiumPurchaseClickListener(this))

        // Each of the three offers has its own observer, so the offers can update independently.
        premiumViewModel.offer1Details.observe(this, SetPremiumTextLambda(this))
        premiumViewModel.offer2Details.observe(this, SetPremiumSecondaryTextLambda(this))
        premiumViewModel.offer3Details.observe(this, PremiumTextHandler(this))
        // Pricing that could not be loaded is reported in a snackbar.
        premiumViewModel.errorMessage.observe(this) { message ->
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        }

        // A missing extra counts as false, so the date is stored only when a launcher sets this
        // flag.
        val fromLogin = intent.getBooleanExtra("intent_key_premium_from_login", false)
        if (fromLogin) {
            // The pattern gives a four-digit year followed by a two-digit month and day, joined by
            // hyphens. LocalDate.now() takes the date from the device's default time zone.
            val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val dateString = dateFormat.format(LocalDate.now())
            UserInfo.lastAutoPremiumDate = dateString
        }

        // Registered without a lifecycle owner, so the callback is not removed automatically.
        // fromLogin is passed in so that back handling can depend on how the screen was opened.
        onBackPressedDispatcher.addCallback(PremiumBackPressedCallback(fromLogin,this))
    }
}
