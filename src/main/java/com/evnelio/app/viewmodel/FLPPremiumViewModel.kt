/*
 * Backs a premium purchase screen with LiveData fields that the view observes: three offer cards
 * (title, styled details, small print, visibility and selection), loading and restoring flags, and
 * a pricing error message. On creation it seeds placeholder card text and reads whether the screen
 * was opened from login out of the SavedStateHandle. It then launches the offerings load in
 * viewModelScope and records an analytics event. populateOffers turns each loaded Package into
 * card text using the companion's ISO-8601 period helpers, fills cards by list index, and ends
 * with finishLoading, which sets up the first card and first package as the default selection.
 * packages must be filled before populateOffers runs, and every LiveData write uses .value, so
 * these writes need the main thread.
 */
package com.evnelio.app.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.storage.ApplicationFlags
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.capitalize
import com.revenuecat.purchases.Package
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Built from the SavedStateHandle that carries the screen's launch arguments; packages and
 * selectedPackage are public mutable state shared between the loader, this class and the view.
 */
class FLPPremiumViewModel(savedStateHandle: SavedStateHandle, repository: EvnelioRepository) : ViewModel() {

    /**
     * Order matters: indices 0, 1 and 2 fill offer cards 1, 2 and 3; populateOffers stops after
     * index 2, so later entries are never shown.
     */
    val packages = arrayListOf<Package>()
    /**
     * Set to the first package by finishLoading; it stays null when packages is empty.
     */
    var selectedPackage: Package? = null

    /**
     * Kept so the offerings load can be cancelled when the ViewModel is cleared.
     */
    private var loadJob: Job? = null

    /**
     * Private writable backing field, exposed to the view only as the read-only isPurchasing.
     */
    private val _isPurchasing = MutableLiveData<Boolean>()
    val isPurchasing: LiveData<Boolean> = _isPurchasing

    // loading
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Becomes true only in finishLoading, after populateOffers has filled the cards.
     */
    val loaded = MutableLiveData<Boolean>()

    val purchaseEnabled = MutableLiveData<Boolean>()
    // Set when the pricing could not be loaded, with the message to show.
    val pricingErrorVisible = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val isRestoring = MutableLiveData<Boolean>()
    /**
     * Observable copy of isFromLogin, set once in init.
     */
    val fromLogin = MutableLiveData<Boolean>()

    val badgeText = MutableLiveData<String>()
    val introEligible = MutableLiveData<Boolean>()
    val twoDealsBadge = MutableLiveData<String>()
    val threeDealsBadge = MutableLiveData<String>()
    val isSelected = MutableLiveData<Boolean>()

    // offer 1
    val offer1Visible = MutableLiveData<Boolean>()
    /**
     * Starts true in init, and finishLoading clears the other two, so card 1 is the default
     * selection.
     */
    val offer1Selected = MutableLiveData<Boolean>()
    val offer1Title = MutableLiveData<String>()
    /**
     * Typed as CharSequence so a SpannableStringBuilder carrying a strikethrough span reaches the
     * view intact.
     */
    val offer1Details = MutableLiveData<CharSequence>()
    /**
     * Plain fine-print text; card 1's value is copied into selectedSmallDetails when loading
     * finishes.
     */
    val offer1SmallDetails = MutableLiveData<String>()

    // offer 2
    val offer2Visible = MutableLiveData<Boolean>()
    val offer2Selected = MutableLiveData<Boolean>()
    val offer2Title = MutableLiveData<String>()
    val offer2Details = MutableLiveData<CharSequence>()
    val offer2SmallDetails = MutableLiveData<String>()

    // offer 3
    val offer3Visible = MutableLiveData<Boolean>()
    val offer3Selected = MutableLiveData<Boolean>()
    val offer3Title = MutableLiveData<String>()
    val offer3Details = MutableLiveData<CharSequence>()
    val offer3SmallDetails = MutableLiveData<String>()

    // small details of the currently selected offer
    val selectedSmallDetails = MutableLiveData<String>()

    /**
     * Stays false unless the saved state holds a Boolean under the login key.
     */
    var isFromLogin: Boolean = false


    init {
        // * * * initial values for buttons

        offer1Visible.value = false
        offer2Visible.value = false
        offer3Visible.value = false
        offer1Selected.value = true
        purchaseEnabled.value = false
        isRestoring.value = false

        badgeText.value = "⚡ best deal!"

        offer1Title.value = "$5.99 monthly"
        offer1Details.value = SpannableStringBuilder("billed monthly, cancel any time")

        offer2Title.value = "$19.95 for 12 months"
        offer2Details.value = SpannableStringBuilder("Same as $1.66/mo, 73% off monthly price")

        offer3Title.value = "$29.99 lifetime"
        offer3Details.value = SpannableStringBuilder("one-time payment, lifetime access")

        savedStateHandle.get<Boolean>("intent_key_premium_from_login")?.let { isFromLogin = it }
        fromLogin.value = isFromLogin

        // Cleared here; no code in this class sets it to true.
        isLoading.value = false

        // FETCH premium options
        loadJob?.cancel()
        // The offerings handler calls populateOffers, which sets LiveData values directly and so
        // must run on the main thread; viewModelScope dispatches there. The job is cancelled again
        // in onCleared.
        loadJob = viewModelScope.launch {
            fetchPremiumOfferContinuation(this@FLPPremiumViewModel)
        }

        // Read once when the ViewModel is created, so the event records the source as of opening
        // the screen.
        val premiumSource = ApplicationFlags.premiumSource
        Analytics.track("view premium page", hashMapOf("source" to premiumSource))
    }

    /**
     * Must run after the cards are filled, because it copies card 1's small print. With no
     * packages, both selectedSmallDetails and selectedPackage end up null.
     */
    fun finishLoading() {
        loaded.value = true
        offer2Selected.value = false
        offer3Selected.value = false
        selectedSmallDetails.value = offer1SmallDetails.value
        // autoselect 1st package
        selectedPackage = packages.firstOrNull()
    }

    /**
     * super runs first; cancelling a job that has already finished does nothing.
     */
    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }

    companion object {
        /** Fills the three offer cards from the loaded packages. */
        fun populateOffers(vm: FLPPremiumViewModel) {
            // Each package goes through the same steps: a title from its period, then description
            // and small print from one of three pricing cases. Its list index then picks the card.
            val packages: List<Package> = vm.packages
            Log.d("PremiumDebug", "Packages count: ${packages.size}")

            for (i in packages.indices) {
                val rcPackage: Package = packages[i]
                Log.d("PremiumDebug", "Package $i: ${rcPackage.product.title}, ${rcPackage.product.price.formatted}")

                // setup premium card
                val title = StringBuilder()
                // if a subscription based service
                if (rcPackage.product.period != null) {
                    val period = rcPackage.product.period
                    val periodValue = getShortRecurrence(period?.iso8601)

                    // Split the period value by space (" ")
                    val words = periodValue.split(" ")
                    // Capitalize each word and join them back with space
                    val capitalizedValue = StringBuilder()
                    // This counter only decides where spaces go between words; it shadows the loop
                    // index, but only inside this block, so the when below still sees the package
                    // index.
                    var i = 0
                    for (word in words) {
                        if (i > 0) capitalizedValue.append(" ")
                        val capWord = word.capitalize()
                        capitalizedValue.append(capWord)
                        i++
                    }
                    title.append("Premium ").append(capitalizedValue.toString())
                }
                // OTP else
                else {
                    // A product with no period is a one-time purchase.
                    title.append("Premium Subscription")
                }

                // desc is the card's main line and is spannable so part of it can be struck
                // through; small is the fine print. The recurrence computed next uses
                // isSingularPlural true, so P1M gives "month" and P3M gives "3 months", for use
                // after "per".
                val desc = SpannableStringBuilder()
                val small = StringBuilder()

                // Add subscription name
                val recurrence = formatPeriodLabel(
                    vm,
                    rcPackage.product.period?.iso8601, true
                )

                // The cases are checked in priority order: a free trial, then an intro offer whose
                // full price is known, otherwise the plain price.
                if (rcPackage.product.subscriptionOptions?.freeTrial?.billingPeriod != null) {
                    val trialPeriod = rcPackage.product.subscriptionOptions?.freeTrial?.billingPeriod?.iso8601
                    // Only the largest non-zero unit counts: P1Y gives "12 months", P1M gives "4
                    // weeks", P14D gives "2 weeks", P7D gives "7 days" and P3D gives "3 days".
                    // Period.parse throws on a malformed string.
                    val trialLength = if (trialPeriod != null) {
                        val trialDuration = java.time.Period.parse(trialPeriod)
                        if (trialDuration.years > 0) {
                            if (trialDuration.years == 1) "12 months" else "${trialDuration.years} years"
                        } else if (trialDuration.months > 0) {
                            if (trialDuration.months == 1) "4 weeks" else "${trialDuration.months} months"
                        } else if (trialDuration.days > 0) {
                            if (trialDuration.days % 7 == 0) {
                                val weeks = trialDuration.days / 7
                                if (weeks == 1) "7 days" else "$weeks weeks"
                            } else {
                                if (trialDuration.days == 1) "1 day" else "${trialDuration.days} days"
                            }
                        } else {
                            "N/A"
                        }
                    } else {
                        "N/A"
                    }
                    // For example, a P7D trial at $4.99 monthly reads "Try free for 7 days, then
                    // $4.99 per month".
                    desc.append("Try free for $trialLength")
                    desc.append(", then ${rcPackage.product.price.formatted} per $recurrence")
                    small.append("Your premium access will start today but you will not be billed until your trial period is over. The subscription will automatically renew unless turned off in your Play Store settings at least 24 hours before the trial period ends.")
                } else if (rcPackage.product.subscriptionOptions?.introOffer?.billingPeriod != null &&
                    rcPackage.product.subscriptionOptions?.basePlan?.fullPricePhase?.price?.formatted != null
                ) {
                    // Intro price, followed by the regular price struck through
                    small.append(
                        "Your plan will start today at ${
                            rcPackage.product.subscriptionOptions?.introOffer?.pricingPhases?.firstOrNull()?.price?.formatted}"
                    )
                    // Use formatPeriodLabel with isSingularPlural set to false
                    val formattedPeriod =
                        if ((rcPackage.product.subscriptionOptions?.introOffer?.pricingPhases?.size ?: 0) > 1)
                            // With more than one intro pricing phase, the wording comes from
                            // getDisplayString (P1M gives "monthly"). Otherwise formatPeriodLabel
                            // with false keeps the count (P1M gives "1 month").
                            getDisplayString(rcPackage.product.subscriptionOptions?.introOffer?.billingPeriod?.iso8601)
                        else formatPeriodLabel(
                            vm,
                            rcPackage.product.subscriptionOptions?.introOffer?.billingPeriod?.iso8601,
                            false
                        )
                    val introPrice: String
                    // Tests the same phase count as above, so the small-print wording and the card
                    // wording match: ", billed monthly" with several phases, " for 1 month" with
                    // one.
                    if ((rcPackage.product.subscriptionOptions?.introOffer?.pricingPhases?.size ?: 0) > 1) {
                        small.append(", billed $formattedPeriod")
                        introPrice =
                            "${rcPackage.product.subscriptionOptions?.introOffer?.pricingPhases?.firstOrNull()?.price?.formatted} billed $formattedPeriod, "
                    } else {
                        small.append(" for $formattedPeriod")
                        introPrice =
                            "${rcPackage.product.subscriptionOptions?.introOffer?.pricingPhases?.firstOrNull()?.price?.formatted} for $formattedPeriod, "
                    }
                    val regularPrice =
                        "was ${rcPackage.product.subscriptionOptions?.basePlan?.fullPricePhase?.price?.formatted}"
                    val strikethrough = StrikethroughSpan()
                    desc.append(introPrice)
                    desc.append(regularPrice)
                    // desc is empty before this case, so the span starts right after the intro
                    // text. For example, "$0.99 for 1 month, " is 19 characters, so characters 19
                    // to the end, "was $5.99", are struck through.
                    desc.setSpan(strikethrough, introPrice.length, desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    small.append(". Cancel any time.")
                } else {
                    // Null when there is no default offer period, and then the ", billed ..." part
                    // of the small print is dropped.
                    val billingLabel = rcPackage.product.subscriptionOptions?.defaultOffer?.billingPeriod?.let {
                        getShortRecurrence(it.iso8601).capitalize()
                    }
                    // getDisplayString returns "N/A" when the base plan or its period is missing,
                    // so such a product reads "<price> billed N/A, cancel any time".
                    desc.append("${rcPackage.product.price.formatted} billed ${
                        getDisplayString(
                            rcPackage.product.subscriptionOptions?.basePlan?.billingPeriod?.iso8601
                        )
                    }, cancel any time")
                    small.append(
                        "Your plan will start today at ${rcPackage.product.price.formatted}${
                            billingLabel?.let { ", billed ${it.lowercase()}" } ?: ""
                        }. Cancel any time."
                    )
                }

                val detailsText = Pair(desc, small.toString())

                // Local aliases for the same LiveData objects held by vm.
                val offer1Details = vm.offer1Details
                val offer2Details = vm.offer2Details
                val offer3Visible = vm.offer3Visible
                val offer3Details = vm.offer3Details

                // The package's index picks the card it fills.
                when (i) {
                    0 -> {
                        vm.offer1Title.value = title.toString()
                        // setup values
                        offer1Details.value = detailsText.first
                        vm.offer1SmallDetails.value = detailsText.second
                        vm.offer1Visible.value = true
                    }

                    1 -> {
                        vm.offer2Title.value = title.toString()
                        // setup values
                        offer2Details.value = detailsText.first
                        vm.offer2SmallDetails.value = detailsText.second
                        vm.offer2Visible.value = true
                    }

                    2 -> {
                        vm.offer3Title.value = title.toString()
                        // setup values
                        offer3Details.value = detailsText.first
                        vm.offer3SmallDetails.value = detailsText.second
                        offer3Visible.value = true
                        // only three offers are shown
                        break
                    }

                    else -> {}
                }
                // Fall back to a lifetime description for the third offer
                if (offer3Visible.value == true && offer3Details.value == null) {
                    offer3Details.value = SpannableStringBuilder("Prix fixe : billed once, lifetime access")
                }


                Log.d("PremiumDebug", "Offer1Details: ${offer1Details.value}")
                Log.d("PremiumDebug", "Offer2Details: ${offer2Details.value}")
                Log.d("PremiumDebug", "Offer3Details: ${offer3Details.value}")
            }

            // Runs after the loop even for an empty list; in that case all cards stay hidden and
            // keep their placeholder text.
            vm.finishLoading()
        }

        /**
         * Gets a readable sentence describing the recurrence of a subscription using string ISO8601.
         *
         * @param recurrence String ISO8601 (PT/D/M/Y) format representing the recurrence of the subscription.
         */
        fun getDisplayString(recurrence: String?): String {
            // Uses only the largest non-zero unit: P1Y gives "yearly", P2Y gives "every 2 years",
            // P1M gives "monthly", P14D gives "every 2 weeks", P3D gives "every 3 days" and P0D
            // gives "".
            if(recurrence == null) return "N/A"

            val localDuration = java.time.Period.parse(recurrence)

            // Integer division, so P10D counts as 1 week and reads "weekly"; the leftover 3 days
            // are dropped.
            val weeks = localDuration.days / 7;

            val recurrenceDisplay: StringBuilder = StringBuilder()

            if (localDuration.years > 0) {
                if (localDuration.years > 1) {
                    recurrenceDisplay.append("every ${localDuration.years} ")
                }
                recurrenceDisplay.append(if (localDuration.years == 1) "yearly" else "years")
            } else if (localDuration.months > 0) {
                if (localDuration.months > 1) {
                    recurrenceDisplay.append("every ${localDuration.months} ")
                }
                recurrenceDisplay.append(if (localDuration.months == 1) "monthly" else "months")
            } else if (weeks > 0) {
                if (weeks > 1) {
                    recurrenceDisplay.append("every ${weeks} ")
                }
                recurrenceDisplay.append(if (weeks == 1) "weekly" else "weeks")
            } else if (localDuration.days > 0) {
                if (localDuration.days > 1) {
                    recurrenceDisplay.append("every ${localDuration.days} ")
                }
                recurrenceDisplay.append(if (localDuration.days == 1) "daily" else "days")
            }

            return recurrenceDisplay.toString()
        }

        /**
         * Gets a short description of the recurrence of a subscription using string ISO8601.
         *
         * @param recurrence String ISO8601 (PT/D/M/Y) format representing the recurrence of the subscription.
         * @return Short description of the recurrence.
         */
        fun getShortRecurrence(recurrence: String?): String {
            // Any number of years gives "yearly", even for P2Y. Month counts of 1, 2, 3 and 6 have
            // names, and other counts read "every N months". Only exactly 7 days gives "weekly";
            // P1D, P14D and P0D all give "".
            if(recurrence == null) return "N/A"

            val localDuration = java.time.Period.parse(recurrence)

            if (localDuration.years > 0) {
                return "yearly"
            }
            if (localDuration.months > 0) {
                when (localDuration.months) {
                    1 -> return "monthly"
                    2 -> return "bimonthly"
                    3 -> return "quarterly"
                    6 -> return "semiannually"
                }
                return "every ${localDuration.months} months"
            }
            if (localDuration.days == 7) {
                return "weekly"
            }
            return ""
        }

        /**
         * Formats a period label using string ISO8601.
         *
         * @param recurrence String ISO8601 (PT/D/M/Y) format representing the recurrence of the subscription.
         * @param isSingularPlural When true, a count of one is left out ("month"); when false it is written ("1 month").
         * @return Formatted period string.
         */
        fun formatPeriodLabel(vm: FLPPremiumViewModel, recurrence: String?, isSingularPlural: Boolean): String {
            // Like getDisplayString, it returns "N/A" for null, throws on a malformed string, and
            // uses only the largest non-zero unit. A plural count is always written: P3M gives "3
            // months".
            if(recurrence == null) return "N/A"

            val localDuration = java.time.Period.parse(recurrence)

            val weeks = localDuration.days / 7;
            // weeks comes from days/7, so P8D also counts as singular. When any unit is 1,
            // isSingularPlural decides the output: true gives "month" and false gives "1 month".
            val isSingular: Boolean = (localDuration.days == 1 || weeks == 1 || localDuration.months == 1 || localDuration.years == 1)
            val isSingularToDisplay = isSingular && !isSingularPlural;
            val recurrenceDisplay: StringBuilder = StringBuilder()
            if (localDuration.years > 0) {
                if (isSingularToDisplay || localDuration.years != 1) {
                    recurrenceDisplay.append("${localDuration.years} ")
                }
                recurrenceDisplay.append(if (localDuration.years == 1) "year" else "years")
            } else if (localDuration.months > 0) {
                if (isSingularToDisplay || localDuration.months != 1) {
                    recurrenceDisplay.append("${localDuration.months} ")
                }
                recurrenceDisplay.append(if (localDuration.months == 1) "month" else "months")
            } else if (weeks > 0) {
                if (isSingularToDisplay || weeks != 1) {
                    recurrenceDisplay.append("${weeks} ")
                }
                recurrenceDisplay.append(if (weeks == 1) "week" else "weeks")
            } else if (localDuration.days > 0) {
                if (isSingularToDisplay || localDuration.days != 1) {
                    recurrenceDisplay.append("${localDuration.days} ")
                }
                recurrenceDisplay.append(if (localDuration.days == 1) "day" else "days")
            }
            return recurrenceDisplay.toString()
        }
    }
}
