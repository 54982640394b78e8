package com.evnelio.app.view

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.Gravity
import adapter.ProfileSetupPagerAdapter
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.evnelio.app.R
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.util.dpToPx
import com.evnelio.app.viewmodel.AvailabilityState
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel
import com.evnelio.app.viewmodel.ProfileSetupStep
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProfileSetupBindingBase

/**
 * Guides the user through the profile setup steps, or through a single step
 * when launched standalone to edit one part of an existing profile
 *
 * Displays a sequence of pages corresponding to the different setup steps
 *
 * Manages navigation between steps
 */
@AndroidEntryPoint
class FLPProfileSetupActivity : HiltProfileSetupActivityBase() {
    
    // Holds direct references to all profile-related views.
    lateinit var binding: ProfileSetupBindingBase
    val viewModel: FLPProfileSetupViewModel by viewModels()
    /**
     * A full setup has six pages, indices 0 to 5, matching the mapping in updateStep.
     */
    private var totalSteps = 6

    /** Initialize UI components and set up lambda handlers  */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_profile_setup, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        
        binding.root.applyInsetsListener(Gravity.TOP)
        setContentView(binding.root)

        // Handle possible standalone edit
        if (intent.getBooleanExtra("intent_key_profile_setup_standalone", false) &&
            intent.hasExtra("intent_key_profile_setup_standalone_type")) {
            // If the extra is missing or not a ProfileSetupStep, totalSteps stays at the full six.
            val step = intent.extras?.get("intent_key_profile_setup_standalone_type") as? ProfileSetupStep
            step?.let { setup ->
                totalSteps = if (setup == ProfileSetupStep.SelectAvatar) 2 else 1
            }
        }

        binding.profileSetupCloseButton.setOnClickListener(ProfileSetupBackClickListener(this))
        binding.profileSetupNextButton.setOnClickListener(ProfileSetupSkipClickListener(this))
        binding.profileSetupBackButton.setOnClickListener(ProfileSetupConfirmClickListener(this))

        // Initialize ViewPager2 with the steps adapter
        binding.profileSetupPager.isUserInputEnabled = false
        // Must come after the standalone check, because the adapter takes totalSteps as it is
        // here.
        binding.profileSetupPager.adapter = ProfileSetupPagerAdapter(
            this,
            totalSteps,
            viewModel.isStandalone,
            viewModel.currentStep
        )

        // Observers
        viewModel.showOverlay.observe(this, Observer(ProfileSetupOverlayHandler(this)))
        viewModel.showSkip.observe(this, Observer(ProfileSetupToggleHandler(this)))
        viewModel.navigateEvent.observe(this, Observer(ProfileSetupFinishHandler(this)))
        viewModel.toastEvent.observe(this, Observer(ProfileSetupDismissHandler(this)))
        viewModel.saveFailedEvent.observe(this, Observer(ProfileUpdateFailureHandler(this)))
    }

    /** Refresh the state of the current step when returning to the screen */
    override fun onResume() {
        super.onResume()
        updateStep()
    }
    
    /** Move to the next step, or submit the profile from the last one */
    fun goNext(forceFinish: Boolean) {
        // Advances only below the last page, and only when skip is not showing unless forceFinish
        // is set; otherwise the profile is submitted. With six pages, currentItem 5 always
        // submits.
        if (binding.profileSetupPager.currentItem < totalSteps - 1 && (viewModel.showSkip.value != true || forceFinish)) {
            binding.profileSetupPager.currentItem += 1
            updateStep(ignoreCheck = forceFinish)
        } else {
            viewModel.submitProfile(forceFinish)
        }
    }

    /**
     * Update UI and internal state to reflect the current step
     *
     * Adjusts progress, the navigation button and the step validation
     */
    fun updateStep(ignoreCheck: Boolean = false) {
        val currentIndex = binding.profileSetupPager.currentItem
        val totalSteps = totalSteps
        
        // 1. Calculate the UI progress
        val progress = (currentIndex + 1).toFloat() / totalSteps
        // Example: page index 2 of 6 gives 3 / 6 = 0.5, so progress is 50; a one-page standalone
        // edit shows 100.
        binding.profileSetupProgress.setProgress((progress * 100).toInt())
        
        // 2. Update the navigation button
        updateNavButton(false)
        
        // 3. Work out the current step
        with(viewModel) {
            val newStep = if (isStandalone) {
                if (initialStep == ProfileSetupStep.SelectAvatar) {
                    // In the two-page avatar edit, index 1 is the colour page and index 0 the
                    // avatar page.
                    if (currentIndex == 1) ProfileSetupStep.SelectAvatarColor else ProfileSetupStep.SelectAvatar
                } else currentStep
            } else {
                // In the full flow, index 0 and any index above 5 map to ProfileUsername.
                when (currentIndex) {
                    1 -> ProfileSetupStep.SelectAvatar
                    2 -> ProfileSetupStep.SelectAvatarColor
                    3 -> ProfileSetupStep.SelectLocation
                    4 -> ProfileSetupStep.AcademicLevel
                    5 -> ProfileSetupStep.AreasOfStudy
                    else -> if (ignoreCheck) ProfileSetupStep.ProfileUsername else ProfileSetupStep.ProfileUsername
                }
            }

            // Set before the validation below and before updateShowSkip, which work from the new
            // step.
            currentStep = newStep

            // 4. Update the button/visibility state
            when (newStep) {
                ProfileSetupStep.ProfileUsername -> {
                    isSaving.value = false
                    // The username step can only continue once availability reports Available.
                    canContinue.value = searchResult.value == AvailabilityState.Available
                }
                ProfileSetupStep.SelectAvatar -> {
                    isSaving.value = false
                    updateAvatarValid()
                }
                ProfileSetupStep.SelectAvatarColor -> {
                    isSaving.value = false
                    updateLevelValid()
                }
                ProfileSetupStep.SelectLocation -> {
                    isSaving.value = false
                    updateCountryValid()
                }
                ProfileSetupStep.AcademicLevel -> {
                    // isSaving is true on these two steps only in the full flow, never in a
                    // standalone edit.
                    isSaving.value = !isStandalone
                    validateAcademicLevel()
                }
                ProfileSetupStep.AreasOfStudy -> {
                    isSaving.value = !isStandalone
                    updateSelectionState()
                }
                else -> {}
            }

            updateShowSkip()
        }
    }
    
    /** Update the bottom navigation buttons */
    fun updateNavButton(ignoreCheck: Boolean) {
        val currentIndex = binding.profileSetupPager.currentItem
        val totalSteps = totalSteps
        // Example: with one page, 0 + 1 < 1 is false, so the only page shows "Finish".
        val shouldUseNextIcon = currentIndex + 1 < totalSteps && !ignoreCheck

        // Button icons
        val iconID = if (shouldUseNextIcon) R.drawable.outline_arrow_forward_24 else R.drawable.outline_check_icon_24
        val icon = AppCompatResources.getDrawable(this, iconID)
        binding.profileSetupNextButton.setIcon(icon)
        
        // Button text label
        val label = if (shouldUseNextIcon) null else "Finish"
        binding.profileSetupNextButton.text = label
        // The icon-to-text gap is only needed when the "Finish" label is shown.
        binding.profileSetupNextButton.setIconPadding(if (shouldUseNextIcon) 0 else 12.dpToPx())
    }
    
    /** Try going back one step, unless already on the first step */
    override fun onBackPressed() {
        // Back on the first page leaves the setup screen instead of moving to a previous step.
        if (binding.profileSetupPager.currentItem == 0) {
            finish()
        } else {
            binding.profileSetupPager.currentItem -= 1
            updateStep()
        }
    }
}
