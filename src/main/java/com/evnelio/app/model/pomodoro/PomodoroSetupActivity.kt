/*
 * Lets the user pick a pomodoro preset (beginner, standard, advanced or a saved custom timer) and
 * a tag, writes each choice into the shared CurrentTimer, then opens FLPTimerActivity. onCreate
 * binds the views and wires the back and start buttons, then asks Purchases for customer info;
 * setupPomodoroOptions runs only from that success callback, so the option click listeners and the
 * premium gating depend on hasPremium being set first. For non-premium users, the standard,
 * advanced and custom-edit rows are dimmed, show a star and route clicks to
 * AppUtils.checkPremiumStatus, while beginner stays selectable. Custom values arrive from
 * CustomPomodoroBottomSheet through onCustomPomodoroSaved, are stored in PomodoroPreferences and
 * are shown in a row inflated at runtime. Every CurrentTimer write is wrapped in beginBulkEdit,
 * then cancelBulkEdit plus rethrow on failure, then blockingCommitBulkEdit.
 */
package com.evnelio.app.model.pomodoro

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.evnelio.app.R
import app.databinding.FragmentPomodoroSetupBinding
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.view.FLPTimerActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * Activity for setting up Pomodoro sessions before the main timer screen
 * This allows users to select pomodoro options and configure tags before starting
 */
class PomodoroSetupActivity : Hilt_PomodoroSetupActivity<FragmentPomodoroSetupBinding, PomodoroSetupViewModel>(),
    CustomPomodoroBottomSheet.CustomPomodoroListener {

    /**
     * Stays false until the Purchases callback sets it, so any code that reads it earlier treats
     * the user as non-premium.
     */
    private var hasPremium = false
    /**
     * The runtime-inflated row for the saved custom timer, or null until
     * createOrUpdateCustomTimerView inserts it; it is matched by reference rather than by id in
     * updateOptionIndicator and replaceBulletWithPremiumIcon.
     */
    private var customTimerView: ConstraintLayout? = null

    override val bindingInflater: (LayoutInflater) -> FragmentPomodoroSetupBinding
        get() = FragmentPomodoroSetupBinding::inflate

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the tag selection
     * survives configuration changes.
     */
    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this)[PomodoroSetupViewModel::class.java]
    }
    
    /**
     * Inflates the custom row only on the first call, then on every call rewrites its title,
     * description and dots from the given values, which are in minutes.
     */
    private fun createOrUpdateCustomTimerView(focusTime: Int, breakTime: Int, longBreakTime: Int, cycles: Int) {
        if (customTimerView == null) {
            // Get reference to existing options container
            val cstmPomo = binding.pomodoroOptions.advancedOption
            // The new row is positioned relative to advancedOption, so this assumes advancedOption
            // is attached directly to a ViewGroup.
            val optionsContainer = cstmPomo.parent as ViewGroup
            val cstmIndex = optionsContainer.indexOfChild(cstmPomo)
            
            // indexOfChild returns -1 when the view is not a child; then nothing is inflated,
            // customTimerView stays null and the update block below is skipped.
            if (cstmIndex >= 0) {
                // Inflate a new option view for the custom timer
                customTimerView = LayoutInflater.from(this).inflate(
                    R.layout.pomodoro_option_selector,
                    optionsContainer,
                    false
                    ) as ConstraintLayout

                // Insert it right after the advanced option
                optionsContainer.addView(customTimerView, cstmIndex + 1)
                
                // Set click listener
                if(!hasPremium) {
                    // Non-premium branch: the row is dimmed, gets the star icon and only opens the
                    // premium check when tapped.
                    customTimerView?.alpha = 0.5f
                    // Replace bullet with premium icon
                    replaceBulletWithPremiumIcon(customTimerView!!)
                    customTimerView?.setOnClickListener {
                        AppUtils.checkPremiumStatus(this, "pomodoro timers", false)
                    }
                }else{
                    // Premium branch only draws the radio indicator; the selecting click listener
                    // comes from setupPremiumOptions.
                    updateOptionIndicator(customTimerView!!)
                }
            }
        }
        
        // Update the values in the saved custom timer view
        customTimerView?.let { view ->
            // Update title
            val titleView = view.findViewById<TextView>(R.id.pomodoro_option_name)
            val descView = view.findViewById<TextView>(R.id.pomodoro_option_description)
            // The title is fixed text; only the description and dots reflect the values.
            titleView.text = "Custom Timer"
            
            // Update description with custom values
            val desc = StringBuilder()
            // For example, focus 25, break 5, long break 15 and cycles 4 give "25m focus x4 · 5m
            // break · 15m long break", while cycles 1 gives "25m focus · 5m break".
            desc.append("${focusTime}m focus")
            if (cycles > 1) desc.append(" x$cycles")
            desc.append(" · ${breakTime}m break")
            if (cycles > 1) desc.append(" · ${longBreakTime}m long break")
            descView.text = desc.toString()
            
            // Update number of dots based on cycles
            val firstDot = view.findViewById<ImageView>(R.id.num_pomos_dot_1)
            // The layout supplies dots 1 and 2; dots 3 and 4 are created below on first need and
            // reused afterwards.
            val secondDot = view.findViewById<ImageView>(R.id.num_pomos_dot_2)
            
            // Show first dot always
            firstDot.visibility = View.VISIBLE
            
            // Show second dot only if cycles >= 2
            secondDot.visibility = if (cycles >= 2) View.VISIBLE else View.GONE
            
            // Handle dots containers
            var thirdDot = view.findViewById<ImageView?>(R.id.num_pomos_dot_3)
            // Declared nullable because these ids are absent until a previous call has added the
            // dots.
            var fourthDot = view.findViewById<ImageView?>(R.id.num_pomos_dot_4)
            
            // Create third dot if needed and cycles >= 3
            if (thirdDot == null && cycles >= 3) {
                // The dot is sized and spaced from dimen resources to match the layout's own dots.
                val dotsContainer = view.findViewById<LinearLayout>(R.id.dots)
                thirdDot = ImageView(this)
                // Giving it the shared id lets later calls find it with findViewById, so the dot
                // is not created twice.
                thirdDot.id = R.id.num_pomos_dot_3
                
                // Set layout params
                val layoutParams = LinearLayout.LayoutParams(
                    thirdDot.resources.getDimensionPixelSize(R.dimen.custom_timer_dot_size),
                    thirdDot.resources.getDimensionPixelSize(R.dimen.custom_timer_dot_size)
                )
                layoutParams.marginStart = thirdDot.resources.getDimensionPixelSize(R.dimen.custom_timer_dot_margin)
                thirdDot.layoutParams = layoutParams
                
                // Set image and tint
                thirdDot.setImageResource(R.drawable.flpicon_bullet)

                // Create ColorStateList: white for selected, unselected color otherwise
                val unselectedColor = thirdDot.context.getColor(R.color.black_23)
                // The tint follows the selected state, which setting isSelected on the row passes
                // down to its child views, so the dot turns white when the row is selected and
                // black_23 otherwise.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected), // selected state
                        intArrayOf() // default/unselected state
                    ),
                    intArrayOf(
                        Color.WHITE, // white when selected
                        unselectedColor // color when unselected (default)
                    )
                )
                thirdDot.imageTintList = colorStateList
                thirdDot.visibility = View.VISIBLE
                
                // Appended at the end of the dots container, after dots 1 and 2.
                dotsContainer.addView(thirdDot)
            }
            
            // Create fourth dot if needed and cycles >= 4
            if (fourthDot == null && cycles >= 4) {
                val dotsContainer = view.findViewById<LinearLayout>(R.id.dots)
                fourthDot = ImageView(this)
                // Same construction as the third dot; when cycles is 4 or more, the third dot is
                // created first in the same call, so this one lands after it.
                fourthDot.id = R.id.num_pomos_dot_4
                
                // Set layout params
                val layoutParams = LinearLayout.LayoutParams(
                    fourthDot.resources.getDimensionPixelSize(R.dimen.custom_timer_dot_size),
                    fourthDot.resources.getDimensionPixelSize(R.dimen.custom_timer_dot_size)
                )
                layoutParams.marginStart = fourthDot.resources.getDimensionPixelSize(R.dimen.custom_timer_dot_margin)
                fourthDot!!.layoutParams = layoutParams
                
                // Set image and tint
                fourthDot!!.setImageResource(R.drawable.flpicon_bullet)

                // Create ColorStateList: white for selected, unselected color otherwise
                val unselectedColor = fourthDot!!.context.getColor(R.color.black_23)
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected), // selected state
                        intArrayOf() // default/unselected state
                    ),
                    intArrayOf(
                        Color.WHITE, // white when selected
                        unselectedColor // color when unselected (default)
                    )
                )
                fourthDot!!.imageTintList = colorStateList
                fourthDot!!.visibility = View.VISIBLE
                
                dotsContainer.addView(fourthDot)
            }
            
            // Show/hide existing dots based on cycles
            thirdDot?.visibility = if (cycles >= 3) View.VISIBLE else View.GONE
            fourthDot?.visibility = if (cycles >= 4) View.VISIBLE else View.GONE

        }
    }
    
    /**
     * Replace the option's bullet indicator with the premium icon
     */
    private fun replaceBulletWithPremiumIcon(view: View) {
        // Picks the indicator by the view's id, or by reference for the custom row; a view that
        // matches none of these leaves it null and nothing changes.
        var optionIndicator: ImageView? = null
        
        if (view.id == R.id.pomodoro_option_standard) {
            optionIndicator = view.findViewById<ImageView>(R.id.option_indicator_standard)
        } else if (view.id == R.id.pomodoro_option_advanced) {
            optionIndicator = view.findViewById<ImageView>(R.id.option_indicator_advanced)
        } else if (view.id == R.id.pomodoro_option_custom_edit) {
            optionIndicator = view.findViewById<ImageView>(R.id.option_indicator_custom_edit)
        } else if (view == customTimerView) {
            optionIndicator = customTimerView?.findViewById<ImageView>(R.id.option_indicator_custom)
        }
        
        // clearColorFilter lets the star drawable show its own colours instead of any earlier
        // tint.
        optionIndicator?.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.gold_premium_star_icon)
            clearColorFilter()
        }
    }

    // Reset all selection states
    private fun resetAllSelectionState() {
        // Clears selection on every row, including the custom one if it exists, before the caller
        // selects a single row.
        binding.pomodoroOptions.beginnerOption.isSelected = false
        binding.pomodoroOptions.standardOption.isSelected = false
        binding.pomodoroOptions.advancedOption.isSelected = false
        binding.pomodoroOptions.customOptionEdit.isSelected = false
        customTimerView?.isSelected = false

        // Reset all indicators
        updateOptionIndicator(binding.pomodoroOptions.beginnerOption)
        // Indicators of the gated rows are refreshed only for premium users, so non-premium rows
        // keep their star instead of switching to radio drawables.
        if(hasPremium) {
            updateOptionIndicator(binding.pomodoroOptions.standardOption)
            updateOptionIndicator(binding.pomodoroOptions.advancedOption)
            customTimerView?.let { updateOptionIndicator(it) }
        }
    }
    
    /**
     * Runs once the premium status is known; it selects beginner by default, shows or removes the
     * custom row, and wires the click handlers for the current premium state.
     */
    private fun setupPomodoroOptions() {
        // Set initial selection (beginner is default)
        binding.pomodoroOptions.beginnerOption.isSelected = true
        updateOptionIndicator(binding.pomodoroOptions.beginnerOption)

        // Set beginner as the default CurrentTimer pomodoro configuration
        CurrentTimer.beginBulkEdit()
        // resetTimer runs first so nothing from a previous configuration carries over before the
        // preset's fields are written.
        try {
            CurrentTimer.resetTimer()
            CurrentTimer.source = "pomodoro shortcut"
            // The timer's duration is the preset's focus length in seconds, which is the first
            // phase that runs.
            CurrentTimer.duration = PomodoroPresets.INSTANCE.beginner.focusDurationSeconds
            CurrentTimer.pomodoroConfig = PomodoroPresets.INSTANCE.beginner
            CurrentTimer.isPomodoro = true
        } catch (e: Exception) {
            CurrentTimer.cancelBulkEdit()
            throw e
        }
        CurrentTimer.blockingCommitBulkEdit()

        // Show the saved custom timer if one exists
        if (PomodoroPreferences.hasCustomConfig) {
            // The custom row is built here, before setupPremiumOptions, so that
            // setupPremiumOptions can attach its selecting click listener.
            if (hasPremium) {
                createOrUpdateCustomTimerView(
                    PomodoroPreferences.customFocusTime,
                    PomodoroPreferences.customBreakTime,
                    PomodoroPreferences.customLongBreak,
                    PomodoroPreferences.customCycles
                )
            } else {
                // User is not premium - ensure custom view is removed if it exists
                customTimerView?.let {
                    // Remove the view from parent view hierarchy
                    (it.parent as? ViewGroup)?.removeView(it)
                    // Cleared so reference comparisons no longer match the removed view and a
                    // later call inflates a fresh row.
                    customTimerView = null
                }
            }
        }
        
        // Non-premium setup shares one listener that only opens the premium check, so tapping
        // these rows never changes CurrentTimer.
        if(!hasPremium) {
            // Set up for non premium-users
            binding.pomodoroOptions.standardOption.alpha = 0.5f
            binding.pomodoroOptions.advancedOption.alpha = 0.5f
            binding.pomodoroOptions.customOptionEdit.alpha = 0.5f

            binding.pomodoroOptions.standardOption.let { replaceBulletWithPremiumIcon(it) }
            binding.pomodoroOptions.advancedOption.let { replaceBulletWithPremiumIcon(it) }
            binding.pomodoroOptions.customOptionEdit.let { replaceBulletWithPremiumIcon(it) }

            val onClickListener = View.OnClickListener {
                AppUtils.checkPremiumStatus(this, "pomodoro timers", false)
            }

            binding.pomodoroOptions.standardOption.setOnClickListener(onClickListener)
            binding.pomodoroOptions.advancedOption.setOnClickListener(onClickListener)
            binding.pomodoroOptions.customOptionEdit.setOnClickListener(onClickListener)
        } else {
            setupPremiumOptions()
        }

        // Always allow the user to click on beginner (even if not premium)
        binding.pomodoroOptions.beginnerOption.setOnClickListener {
            // Order matters: selection is reset, then set, before updateOptionIndicator, because
            // the indicator picks the selected or unselected radio drawable from isSelected.
            resetAllSelectionState()
            binding.pomodoroOptions.beginnerOption.isSelected = true
            updateOptionIndicator(binding.pomodoroOptions.beginnerOption)
            CurrentTimer.beginBulkEdit()
            try {
                CurrentTimer.resetTimer()
                CurrentTimer.source = "pomodoro shortcut"
                CurrentTimer.duration = PomodoroPresets.INSTANCE.beginner.focusDurationSeconds
                CurrentTimer.pomodoroConfig = PomodoroPresets.INSTANCE.beginner
                CurrentTimer.isPomodoro = true
            } catch (e: Exception) {
                CurrentTimer.cancelBulkEdit()
                throw e
            }
            CurrentTimer.blockingCommitBulkEdit()
        }
    }

    // Click handlers for premium users
    private fun setupPremiumOptions() {
        // Same select-then-write pattern as beginner, with the standard preset; the advanced
        // handler below differs only in the preset it uses.
        binding.pomodoroOptions.standardOption.setOnClickListener {
            resetAllSelectionState()
            binding.pomodoroOptions.standardOption.isSelected = true
            updateOptionIndicator(binding.pomodoroOptions.standardOption)
            CurrentTimer.beginBulkEdit()
            try {
                CurrentTimer.resetTimer()
                CurrentTimer.source = "pomodoro shortcut"
                CurrentTimer.duration = PomodoroPresets.INSTANCE.standard.focusDurationSeconds
                CurrentTimer.pomodoroConfig = PomodoroPresets.INSTANCE.standard
                CurrentTimer.isPomodoro = true
            } catch (e: Exception) {
                CurrentTimer.cancelBulkEdit()
                throw e
            }
            CurrentTimer.blockingCommitBulkEdit()
        }

        binding.pomodoroOptions.advancedOption.setOnClickListener {
            resetAllSelectionState()
            binding.pomodoroOptions.advancedOption.isSelected = true
            updateOptionIndicator(binding.pomodoroOptions.advancedOption)
            CurrentTimer.beginBulkEdit()
            try {
                CurrentTimer.resetTimer()
                CurrentTimer.source = "pomodoro shortcut"
                CurrentTimer.duration = PomodoroPresets.INSTANCE.advanced.focusDurationSeconds
                CurrentTimer.pomodoroConfig = PomodoroPresets.INSTANCE.advanced
                CurrentTimer.isPomodoro = true
            } catch (e: Exception) {
                CurrentTimer.cancelBulkEdit()
                throw e
            }
            CurrentTimer.blockingCommitBulkEdit()
        }

        // This row opens the editor rather than selecting a timer; the result comes back through
        // onCustomPomodoroSaved.
        binding.pomodoroOptions.customOptionEdit.setOnClickListener {
            showCustomPomodoroBottomSheet()
        }

        // Handle custom timer view click if it exists
        customTimerView?.setOnClickListener {
            // Rebuilds the config from saved preferences, which hold minutes, multiplying by 60
            // for seconds; for example, a focus time of 25 becomes 1500. The source "pomodoro
            // custom saved" sets this apart from "pomodoro custom", which is written right after a
            // new save.
            resetAllSelectionState()
            it.isSelected = true
            updateOptionIndicator(it)
            val customConfig = PomodoroConfig(
                PomodoroPreferences.customFocusTime * 60,
                PomodoroPreferences.customBreakTime * 60,
                PomodoroPreferences.customLongBreak * 60,
                PomodoroPreferences.customCycles,
                "Custom"
            )
            CurrentTimer.beginBulkEdit()
            try {
                CurrentTimer.resetTimer()
                CurrentTimer.source = "pomodoro custom saved"
                CurrentTimer.duration = customConfig.focusDurationSeconds
                CurrentTimer.pomodoroConfig = customConfig
                CurrentTimer.isPomodoro = true
            } catch (e: Exception) {
                CurrentTimer.cancelBulkEdit()
                throw e
            }
            CurrentTimer.blockingCommitBulkEdit()
        }
    }

    private fun showCustomPomodoroBottomSheet() {
        // Guard kept alongside the click gating, because this method checks hasPremium again at
        // call time.
        if (!hasPremium) {
            AppUtils.checkPremiumStatus(this, "pomodoro timers", false)
            return
        }

        val bottomSheet = CustomPomodoroBottomSheet.newInstance()
        // Prefills the sheet only when a custom config was saved; otherwise no initial values are
        // passed.
        if (PomodoroPreferences.hasCustomConfig) {
            bottomSheet.setInitialValues(
                PomodoroPreferences.customFocusTime,
                PomodoroPreferences.customBreakTime,
                PomodoroPreferences.customLongBreak,
                PomodoroPreferences.customCycles
            )
        }
        // Registers this activity so the sheet's save result reaches onCustomPomodoroSaved.
        bottomSheet.setCustomPomodoroListener(this)
        bottomSheet.show(supportFragmentManager, "CustomPomodoroBottomSheet")
    }

    
    private fun startTimerAndFinish() {
        // Writes the tag and colour into CurrentTimer and commits, then launches the timer screen.
        // The commit runs even with no tag, as an edit that changes nothing.
        val selectedTag = viewModel.selectedTagName.value
        val selectedColor = viewModel.selectedColorID
        
        // Apply tag and color to CurrentTimer
        CurrentTimer.beginBulkEdit()
        // The colour is applied only together with a tag; with no tag selected, neither field is
        // touched.
        if (selectedTag != null) {
            try {
                CurrentTimer.tag = selectedTag
                CurrentTimer.tagTheme = selectedColor
            } catch (e: Exception) {
                CurrentTimer.cancelBulkEdit()
                throw e
            }
        }
        CurrentTimer.blockingCommitBulkEdit()
        
        // Open the main timer activity
        val intent = Intent(this, FLPTimerActivity::class.java)
        // The timer screen reads the configuration already committed to CurrentTimer; this intent
        // carries no extras.
        startActivity(intent)
        
        // Close this setup activity
        finish()
    }

    /**
     * Maps a row to its indicator by id, or by reference for the custom row; customOptionEdit is
     * not in this list, so passing it changes nothing. The radio drawable is chosen from the row's
     * current isSelected.
     */
    private fun updateOptionIndicator(selectedView: View) {
        var  selectedIndicator: ImageView? = null

        if(selectedView.id == R.id.pomodoro_option_beginner)
            selectedIndicator = selectedView.findViewById<ImageView>(R.id.option_indicator_beginner)
        else if(selectedView.id == R.id.pomodoro_option_standard)
            selectedIndicator = selectedView.findViewById<ImageView>(R.id.option_indicator_standard)
        else if(selectedView.id == R.id.pomodoro_option_advanced)
            selectedIndicator = selectedView.findViewById<ImageView>(R.id.option_indicator_advanced)
        else if(selectedView == customTimerView)
            selectedIndicator = customTimerView?.findViewById<ImageView>(R.id.option_indicator_custom)

        selectedIndicator?.apply {
            visibility = View.VISIBLE
            alpha = 1f // Full opacity for clear visibility
            // Remove any color tint to allow proper drawable colors
            clearColorFilter()
            
            if (selectedView.isSelected) {
                // Use selected radio button
                setImageResource(R.drawable.radio_selected)
            } else {
                // Use unselected radio button
                setImageResource(R.drawable.radio_unselected)
                // For custom timer, ensure immediate visibility
                if (selectedView == customTimerView) {
                    // Redraw is requested only for the custom row when it turns unselected.
                    invalidate() // Force redraw
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order: bind, wire buttons, set content, then start the asynchronous premium check; the
        // option rows stay unwired until that check succeeds.
        super.onCreate(savedInstanceState)
        
        // Apply top window insets to the root view
        binding.root.applyInsetsListener(48)
        
        // Set up data binding
        binding.lifecycleOwner = this
        // Exposes the view model to the layout's data-binding expressions, which update with this
        // activity as lifecycle owner.
        binding.setViewModel(viewModel)
        
        // Set up click listeners
        binding.backButton.setOnClickListener {
            finish()
        }
        
        binding.startButton.setOnClickListener {
            // A null or false ready status ignores the tap, so the timer can start only once the
            // view model reports readiness.
            if (viewModel.getTimerReadyStatus().value == true) {
                startTimerAndFinish()
            }
        }
        
        // The binding was inflated through bindingInflater, so its root is set as the content view
        // here.
        setContentView(binding.root)
        
        // Check premium status before setting up options
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = { customerInfo ->
                hasPremium = AppUtils.isPremium(customerInfo)
                // Setup pomodoro options after determining premium status
                runOnUiThread {
                    // runOnUiThread is used because setupPomodoroOptions touches views and the
                    // callback's thread is not assumed to be the main thread.
                    setupPomodoroOptions()
                }
            }
        )
        
        // Observe tag selection and apply it to CurrentTimer
        viewModel.selectedTagName.observe(this) { selectedTag ->
            CurrentTimer.beginBulkEdit()
            // Writes the tag to CurrentTimer as soon as the selection changes; a null selection
            // commits an empty edit. The colour is written only in startTimerAndFinish.
            if (selectedTag != null) {
                try {
                    CurrentTimer.tag = selectedTag
                } catch (e: Exception) {
                    CurrentTimer.cancelBulkEdit()
                    throw e
                }
            }
            CurrentTimer.blockingCommitBulkEdit()
        }
    }
    
    // Implementation of CustomPomodoroBottomSheet.CustomPomodoroListener
    override fun onCustomPomodoroSaved(focusTime: Int, breakTime: Int, longBreakTime: Int, cycles: Int) {
        // Rejects the save for non-premium users before anything is persisted.
        if(!hasPremium) {
            AppUtils.checkPremiumStatus(this, "pomodoro timers", false)
            return
        }

        // Save custom configuration
        PomodoroPreferences.hasCustomConfig = true
        // Values are stored in minutes; the config below converts them to seconds.
        PomodoroPreferences.customFocusTime = focusTime
        PomodoroPreferences.customBreakTime = breakTime
        PomodoroPreferences.customLongBreak = longBreakTime
        PomodoroPreferences.customCycles = cycles

        // Create PomodoroConfig for CurrentTimer
        val customConfig = PomodoroConfig(
            focusTime * 60,
            breakTime * 60,
            longBreakTime * 60,
            cycles,
            "Custom"
        )

        // Create or update the custom timer view and select it
        createOrUpdateCustomTimerView(focusTime, breakTime, longBreakTime, cycles)
        
        // Reset all selections and select the newly saved custom option
        resetAllSelectionState()
        // Reset first, then select the custom row so it becomes the only selected option; this is
        // skipped if the row could not be inserted.
        customTimerView?.isSelected = true
        customTimerView?.let { updateOptionIndicator(it) }
        
        // Apply the custom config to CurrentTimer
        CurrentTimer.beginBulkEdit()
        try {
            CurrentTimer.resetTimer()
            // The source "pomodoro custom" marks a freshly saved config, as opposed to selecting
            // the stored row later.
            CurrentTimer.source = "pomodoro custom"
            CurrentTimer.duration = customConfig.focusDurationSeconds
            CurrentTimer.pomodoroConfig = customConfig
            CurrentTimer.isPomodoro = true
        } catch (e: Exception) {
            CurrentTimer.cancelBulkEdit()
            throw e
        }
        CurrentTimer.blockingCommitBulkEdit()
    }
}
