package com.evnelio.app.view

import androidx.databinding.DataBindingUtil
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.evnelio.app.R
import com.evnelio.app.model.storage.ProfileEdits
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.util.dpToPx
import com.evnelio.app.viewmodel.FLPProfileViewModel
import com.evnelio.app.viewmodel.ProfileSetupStep
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProfileBindingBase

/**
 * Displays the user's profile with [ProfileBindingBase]
 *
 * Launches [FLPProfileSetupActivity] to edit single parts of the profile.
 */
@AndroidEntryPoint
class FLPProfileActivity : HiltComponentActivity() {

    val viewModel: FLPProfileViewModel by viewModels()

    // Holds direct references to all profile-related views.
    lateinit var binding: ProfileBindingBase

    /**
     * Initializes bindings and configures UI and other variables
     *
     * Also sets up observers.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_profile, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setContentView(binding.root)

        binding.root.applyInsetsListener(Gravity.TOP)

        binding.formLayout.setOnClickListener(ProfileClickListener(this))
        binding.editButton.setOnClickListener(ProfileEditClickListener(this))
        binding.closeButton.setOnClickListener(ProfileCloseOnClickListener(this))

        binding.avatarImage.setOnClickListener(ProfileAvatarClickListener(this))
        binding.badgeCard.setOnClickListener(ProfileSelectLocationListener(this))
        binding.nameInput.addTextChangedListener(ProfileNameTextWatcher(this))
        binding.nameInput.setOnFocusChangeListener(BioEditFocusListener(this))

        binding.cancelButton.setOnClickListener(ProfileAreasToggleListener(this))
        binding.deleteButton.setOnClickListener(ProfileActionClickListener(this))
        binding.saveButton.setOnClickListener(ProfileResetClickListener(this))
        binding.refreshButton.setOnClickListener(ProfileActionOnClickListener(this))

        binding.headerCard.setOnClickListener(ProfileAcademicLevelClickListener(this))
        binding.summaryCard.setOnClickListener(ProfileAreasOfStudyClickListener(this))
        
        binding.infoCard.setOnClickListener(ProfileSecondActionOnClickListener(this))
        binding.shareButton.setOnClickListener(ProfileThirdActionOnClickListener(this))

        // Observers
        viewModel.isFollowing.observe(this, Observer(ProfileSelectedObserver(this)))
        viewModel.shareDailyProgress.observe(this, Observer(ProfileToggleCallback(this)))
        viewModel.nameValue.observe(this, Observer(ProfileTextCallback(this)))
        viewModel.studyList.observe(this, Observer(ProfileGroupRenderer(this)))
    }

    // Reload the profile only when there are pending edits to pick up.
    override fun onResume() {
        super.onResume()
        // Edits are written by the setup screen; without pending edits, returning here skips the
        // reload.
        if (ProfileEdits.hasEdits()) viewModel.refreshProfile()
    }
    
    /**
     * Commit the current info to memory and launch a fresh setup process
     * using the passed launch step
     */
    fun launchSetupEdit(editType: ProfileSetupStep) {
        val vm = viewModel
        // 1. Commit current info to memory
        with(ProfileEdits) {
            // All writes below land together in one commit; an exception cancels the batch and is
            // rethrown, so no partial edit is stored.
            beginBulkEdit()
            try {
                // Only the field for the chosen step is stored after this clear, so earlier edits
                // never leak into a new setup run.
                clear()
                when (editType) {
                    ProfileSetupStep.SelectAvatar -> {
                        avatarID = vm.profileId
                        avatarColor = vm.statusLabel.value
                    }

                    ProfileSetupStep.SelectLocation -> countryCode = vm.shareCode
                    ProfileSetupStep.AcademicLevel -> academicLevel = vm.pendingSearch
                    // Appends to the list emptied by clear(), so it ends up holding exactly the
                    // current studies.
                    ProfileSetupStep.AreasOfStudy -> areasOfStudy.addAll(vm.studies)
                    else -> {}
                }
            } catch (e: Exception) {
                cancelBulkEdit()
                throw e
            }
            // Commits synchronously before the setup screen starts, so that screen reads the
            // stored values.
            blockingCommitBulkEdit()
        }
        
        // 2. Add extras
        val intent = Intent(this, FLPProfileSetupActivity::class.java)
            .putExtra("intent_key_profile_setup_standalone", true)
            .putExtra("intent_key_profile_setup_standalone_type", editType)
        
        // 3. Send the user to the setup activity
        startActivity(intent)
    }

    /**
     * Removes input focus from the name editor and hides the soft keyboard
     */
    fun hideKeyboard() {
        binding.nameLayout.clearFocus()
        AppUtils.hideKeyboard(this, binding.root)
    }

    /** Adds or removes the person icon on the given button depending on [FLPProfileViewModel.isFollowing] */
    fun styleBioField(button: StudyIdButton) {
        if (viewModel.isFollowing.value == true) {
            button.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.round_person_16), null, null, null)
            // With the person icon, the start padding is fixed at 10dp to fit the drawable.
            button.setPadding(10.dpToPx(), button.paddingTop, button.paddingRight, button.paddingBottom)
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Without the icon, the start padding copies the end padding so the label sits
            // symmetrically.
            button.setPadding(button.paddingRight, button.paddingTop, button.paddingRight, button.paddingBottom)
        }
    }
}
