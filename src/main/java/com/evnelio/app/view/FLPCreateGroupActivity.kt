/*
 * Runs a two-page create-or-edit group flow in a view pager with swiping turned off, so pages
 * change only through the buttons and back handling. When the shared GroupEdit object holds a
 * code, onCreate copies its values into the view model and sets edit mode before the pager and
 * listeners are set up. updateProgress keeps the progress bar, next-button icon and the view
 * model's selected page in step with the pager and is called after each page change made here.
 * Leaving from the first page clears GroupEdit.
 */
package com.evnelio.app.view

import adapter.CreateGroupPagerAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.evnelio.app.R
import com.evnelio.app.model.storage.GroupEdit
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPCreateGroupViewModel
import app.databinding.CreateGroupBindingBase

class FLPCreateGroupActivity: HiltCreateGroupActivity() {

    val viewModel: FLPCreateGroupViewModel by viewModels()
    lateinit var binding: CreateGroupBindingBase

    /**
     * Passed to the pager adapter and used as the divisor in updateProgress, so both agree on the
     * page count.
     */
    val totalSteps = 2
    fun updateProgress() {
        val currentStep = binding.pager.currentItem + 1
        // With 2 steps, page 0 gives 1/2*100 = 50 and page 1 gives 100; float division avoids
        // integer 1/2 = 0.
        binding.progressBar.progress = ((currentStep.toFloat() / totalSteps.toFloat()) * 100).toInt()
        @DrawableRes val icon = if (currentStep >= totalSteps) R.drawable.ic_finish else R.drawable.ic_next
        binding.nextButton.icon = AppCompatResources.getDrawable(this, icon)
        viewModel.selectPage(binding.pager.currentItem)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On the first page back ends the flow; on later pages it moves back one page and calls
        // updateProgress by hand so the bar and icon match.
        if (binding.pager.currentItem == 0) {
            if (viewModel.isEditMode.not()) {
                Analytics.track("exit create group", null)
            }
            GroupEdit.clear()
            finish()
        } else {
            binding.pager.currentItem -= 1
            updateProgress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_create_group, null, false, null)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.root.applyInsetsListener(48)

        val editInstance = GroupEdit
        if (editInstance.code != null) {
            viewModel.apply {
                isEditMode = true
                editGroupSlug = editInstance.code
                groupNameTextData.value = editInstance.name
                groupDescriptionTextData.value = editInstance.bio
                // The stored goal is multiplied by 7, so 3600 becomes 25200 seconds.
                weeklyGoalSeconds = editInstance.goal * 7
                updateGoalText()
                _selectedTime.value = editInstance.roomGoal
                _selectedTagName.value = editInstance.roomTag
                _stopwatchTimer.value = editInstance.roomStopwatch
            }
        }

        binding.backButton.setOnClickListener(CreateGroupBackClickListener(this))
        binding.nextButton.setOnClickListener(CreateGroupNextClickListener(this))
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = CreateGroupPagerAdapter(this, totalSteps)
        updateProgress()

        viewModel.goalLabel.observe(this, CreateGroupOverlayHandler(this))
        viewModel.createdEvent.observe(this, CreateGroupResultHandler(this))
        viewModel.errorEvent.observe(this, CreateGroupResultHandler2(this))
    }

    override fun onResume() {
        super.onResume()
        // Sends the current page to the view model again each time the screen returns to the
        // foreground.
        viewModel.selectPage(binding.pager.currentItem)
    }
}
