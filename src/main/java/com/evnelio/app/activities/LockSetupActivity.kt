/*
 * Sets up a focus session. The user picks a duration from a snapping horizontal list, picks a
 * category tag from a chip grid and sets the lock options with checkboxes, then LockActivity is
 * launched with all of these as intent extras. onCreate fetches purchaser info, replaces the
 * duration list according to the active entitlements, and only then calls initViews to wire every
 * listener and build the whitelist dialog in the background. The start button goes through
 * startFullLockFlow, which may send the user to system settings first. onResume re-enters that
 * flow through the UserSession flags needsRefresh and hasNotifications. The shared state is the
 * durations list, which always keeps a trailing -1 entry; selectedDuration in seconds; and the
 * lateinit whitelist dialog.
 */
package com.evnelio.app.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.transition.TransitionManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.R
import com.evnelio.app.UserSession
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.activities.revamp.lock.casuallock.adapters.SelectableAppAdapter
import com.evnelio.app.activities.revamp.locksetup.DurationAdapter
import com.evnelio.app.activities.revamp.lock.casuallock.LockActivity
import com.evnelio.app.adapters.DurationPickerAdapter
import com.evnelio.app.adapters.chips.ChipsAdapter
import com.evnelio.app.backend.CategoryManager
import com.evnelio.app.backend.FormatUtils
import com.evnelio.app.backend.GroupManager
import com.evnelio.app.backend.LockPermissionCheck
import com.evnelio.app.backend.PresetLockType
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.lock.FullLockService
import com.evnelio.app.network.ServerController
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.KeyboardUtils
import com.evnelio.app.util.PrefsHelper
import com.evnelio.app.util.SnapHelperAttacher
import com.evnelio.app.util.dpToPixelsInt
import com.evnelio.app.util.disable
import com.evnelio.app.util.enable
import com.evnelio.app.util.getScreenWidth
import com.evnelio.app.util.gone
import com.evnelio.app.util.invisible
import com.evnelio.app.util.isFullLockSetup
import com.evnelio.app.util.show
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnDismissListener
import com.orhanobut.dialogplus.ViewHolder

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * LockSetupActivity is the initial resource the user navigates to when they want to start a session
 *
 * It lets them pick the session's duration, tag and lock options
 */
class LockSetupActivity : BaseActivity(), LockPermissionCheck.FallbackCallback {
    /**
     * Default choices in seconds (300, 1800, 3600, 14400, 28800). The purchase callback in
     * onCreate replaces this list before initViews appends its trailing -1 entry, so the list the
     * adapter receives depends on entitlements.
     */
    var durations = arrayListOf(
        5 * 60,
        30 * 60,
        60 * 60,
        4 * 60 * 60,
        8 * 60 * 60
    )
    /**
     * Chosen session length in seconds. The scroll listener, onSnap and applyDuration set it.
     * startSession multiplies it by 1000 for the goal-time extra. It stays 0 until one of those
     * runs.
     */
    var selectedDuration = 0
    /**
     * Hours from the custom time picker. It is reset to 0 each time the sheet opens and is
     * combined with selectedMinutes in the done handler.
     */
    var selectedHours = 0
    var selectedMinutes = 0
    /**
     * Light unless onCreate finds a "lockSetupType" extra. It only picks analytics event names and
     * a DurationPickerAdapter flag. Which option rows are shown is decided by isFullLockSetup
     * instead.
     */
    private var presetType = PresetLockType.light
    /**
     * Assigned on the UI thread at the end of loadWhitelistApps, which runs in a coroutine.
     * Reading it before then throws UninitializedPropertyAccessException, so startSession and the
     * edit-whitelist button depend on that load having finished.
     */
    private lateinit var editWhitelistDialog: MaterialDialog

    /**
     * Upper bound of the hour picker in the custom time sheet.
     */
    val maxHours = 23
    private val minorCount = 3
    private val majorCount = 8
    private val tagLimit = 18
    private val longDelayMs = 500L
    private val mediumDelayMs = 250L
    private val shortDelayMs = 100L
    private val tinyDelayMs = 50L

    /**
     * Binds the duration adapter
     */
    fun bindDurationAdapter(adapter: DurationPickerAdapter) {

    }



    /**
     * Initializes all views and data
     */
    private fun initViews() {
        // setup the back button
        findViewById<AppCompatImageView>(R.id.imvCloseLockSetup).setOnClickListener { onBackPressed() }
        // Both close controls route through onBackPressed, so they behave like the system back
        // key.
        findViewById<Button>(R.id.btnBack).setOnClickListener { onBackPressed() }

        // update views based on lock type
        updateLockTypeViews()

        // setup duration adapter
        val horizontalLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)


        // Appends a -1 entry after the real durations. The scroll and fling listeners treat
        // lastIndex as this entry and steer selection away from it. applyDuration removes it and
        // re-adds it so it stays last. For example, the free list of six values becomes seven
        // entries with lastIndex 6.
        durations.add(-1)
        // The adapter receives this same list instance plus the screen width, which it uses to
        // size its items.
        val durationsAdapter = DurationAdapter(
            durations,
            getScreenWidth()
        )

        findViewById<RecyclerView>(R.id.recDuration).apply {
            layoutManager = horizontalLayoutManager
            adapter = durationsAdapter
        }

        // Attaches snapping so scrolling settles on a single duration item instead of stopping
        // between items.
        SnapHelperAttacher().attachTo(findViewById(R.id.recDuration))

        findViewById<RecyclerView>(R.id.recDuration).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Runs on every scroll step, so the selection follows the first fully laid-out
                // visible item while the user drags.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // While the first visible item is a real duration, that position becomes the
                    // selection. Once the trailing -1 entry is first, the list scrolls back one
                    // item. Example: with seven entries, position 6 triggers a smooth scroll to 5,
                    // the 40-minute item on the free list.
                    if (horizontalLayoutManager.findFirstVisibleItemPosition() < durations.lastIndex) {
                        // Posting defers the work until the current layout pass ends, and the
                        // first visible position is read again inside the post, when it is final.
                        recyclerView.post {
                            durationsAdapter.setSelectedPosition(horizontalLayoutManager.findFirstVisibleItemPosition())
                            // Reads the duration by adapter position, which works because the
                            // adapter and this field share the same list.
                            selectedDuration = durations[horizontalLayoutManager.findFirstVisibleItemPosition()]
                        }
                    }
                    else {
                        recyclerView.post {
                            // Lands on the last real duration rather than the -1 entry.
                            recyclerView.smoothScrollToPosition(durations.lastIndex - 1)
                        }
                    }
                }
            }
        )

        findViewById<RecyclerView>(R.id.recDuration).setOnFlingListener(
            object : RecyclerView.OnFlingListener() {
                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    // Keeps the highlighted item in sync on a fling, with the same trailing-entry
                    // guard as the scroll listener. selectedDuration is not set here; the scroll
                    // callbacks that follow the fling set it.
                    if (horizontalLayoutManager.findFirstVisibleItemPosition() < durations.lastIndex) findViewById<RecyclerView>(R.id.recDuration).post { durationsAdapter.setSelectedPosition(horizontalLayoutManager.findFirstVisibleItemPosition()) }
                    else {
                        findViewById<RecyclerView>(R.id.recDuration).post {
                            findViewById<RecyclerView>(R.id.recDuration).smoothScrollToPosition(durations.lastIndex - 1)
                        }
                    }
                    // Returning false leaves the fling unconsumed, so RecyclerView still performs
                    // its normal fling and the snap helper settles it.
                    return false
                }
            }
        )

        // setup the tag adapter
        // names of categories
        val categoryNames = ArrayList(CategoryManager.getCategories(true).values.map { it.name }).also {
            // Looks up the "focus" category case-insensitively so it can be shown first in the
            // chip grid.
            val idx = it.indexOfFirst { item -> item.equals("focus", ignoreCase = true) }
            // idx 0 is already first and -1 means absent, so only a later position moves. Example:
            // ["Work", "Focus", "Study"] becomes ["focus", "Work", "Study"], with the name
            // rewritten in lower case.
            if (idx > 0) {
                it.removeAt(idx)
                it.add(0, "focus")
            }
        }


        // setup RecyclerView
        findViewById<RecyclerView>(R.id.tagScroller)?.apply {
            // A two-row grid that scrolls sideways, so chips fill column by column.
            layoutManager = GridLayoutManager(this@LockSetupActivity, 2, RecyclerView.HORIZONTAL, false)
        }
        // The adapter gets its own copy of the names. Tags it adds later through toggleTag do not
        // appear in categoryNames.
        findViewById<RecyclerView>(R.id.tagScroller)?.adapter = ChipsAdapter(ArrayList(categoryNames)) { position ->
            if (position != RecyclerView.NO_POSITION) {
                findViewById<RecyclerView>(R.id.tagScroller)?.scrollToPosition(position)
            }
        }

        // tags adapter
        (findViewById<RecyclerView>(R.id.tagScroller).adapter as? ChipsAdapter)?.apply {
            // set the callback for when a tag is selected
            // if none being selected, then disable the start session button
            setOnTagSelected { selectedTagIndex ->
                val tag = if (selectedTagIndex != RecyclerView.NO_POSITION) {
                    // The start button is usable only while some tag is selected; clearing the
                    // selection disables it again below.
                    findViewById<AppCompatButton>(R.id.btnStartSession).enable()
                    // getOrNull yields null for positions past the local list, such as a tag added
                    // after setup, and onTagSelected accepts a nullable name. startSession reads
                    // the adapter's selectedTag rather than this value.
                    categoryNames.getOrNull(selectedTagIndex)
                } else {
                    findViewById<AppCompatButton>(R.id.btnStartSession).disable()
                    ""
                }

                onTagSelected(tag)
            }
            // add spacing so like even throughout
            setItemSpacing(dpToPixelsInt(16))
            // Rebinds all chips so the spacing set just above is applied to items that were
            // already bound.
            notifyDataSetChanged()
            setOnScrollRequested { position ->
                // when selected them scroll to an appropriate spot
                if (position != RecyclerView.NO_POSITION) {
                    findViewById<RecyclerView>(R.id.tagScroller)?.scrollToPosition(position)
                }
            }
        }

        // Every start goes through the lock-mode checks first; a light-lock session starts at
        // once.
        findViewById<AppCompatButton>(R.id.btnStartSession).setOnClickListener {
            startFullLockFlow() // checks the lock mode then starts the session
        }

        // let users enter a custom tag if they click the add tag button
        findViewById<AppCompatButton>(R.id.btnAddTag).setOnClickListener {
            // A fresh bottom sheet and content holder are built on each tap, so no input state
            // carries over between openings.
            val contentHolder = ViewHolder(R.layout.addtagbottomsheet)
            val sheet = DialogPlus.newDialog(this@LockSetupActivity).apply {
                setContentHolder(contentHolder)
                // 80 equals Gravity.BOTTOM, which anchors the sheet to the bottom edge.
                setGravity(80) // setting the gravity of the sheet
                setContentBackgroundResource(R.drawable.rounded_corners_8dp_wbg)
                setOnDismissListener(object : OnDismissListener {
                    override fun onDismiss(bottomSheet: DialogPlus) {
                        // hide the keyboard
                        KeyboardUtils.hide(this@LockSetupActivity)
                    }
                })
            }.create()

            // The content holder's inflated view is looked up only after showing the sheet, and
            // the listeners are attached to that view.
            sheet.show() // show the bottom sheet first, then assign listeners

            // get the input handler
            val tagInputEditText = contentHolder.inflatedView.findViewById<EditText>(R.id.addtageditText)
            // Focuses the input so the user can type straight away.
            tagInputEditText.requestFocusFromTouch()
            tagInputEditText.run {
                setOnEditorActionListener(object: TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        // Only the Done action submits. The null check guards the text before it
                        // is converted to a string.
                        if (actionId == EditorInfo.IME_ACTION_DONE && tagInputEditText?.text != null) {
                            val tagName = tagInputEditText.text.toString()
                            toggleTag(tagName)
                            sheet.dismiss()
                        }
                        // Returning true consumes every editor action, so the keyboard's default
                        // handling never runs for this field.
                        return true
                    }
                })
            }
        }

        // let users select a custom duration time
        findViewById<AppCompatButton>(R.id.btnCustomTime).setOnClickListener { it ->

            // log the lock type
            if (presetType == PresetLockType.full) {
                // Opening the custom time sheet is logged under an event name that depends on the
                // preset lock type.
                ServerController.sendEvent(this@LockSetupActivity, "custom_tag_full")
            } else {
                ServerController.sendEvent(this@LockSetupActivity, "custom_tag_light")
            }

            val contentHolder = ViewHolder(R.layout.bottomsheetdialoglayout)
            val sheet = DialogPlus.newDialog(this@LockSetupActivity).apply {
                setContentHolder(contentHolder)
                setGravity(80) // setting the gravity of the sheet
                setContentBackgroundResource(R.drawable.rounded_corners_8dp_wbg)
                setOnDismissListener(object : OnDismissListener {
                    override fun onDismiss(bottomSheet: DialogPlus) {
                        // hide the keyboard
                        KeyboardUtils.hide(this@LockSetupActivity)
                    }
                })
            }.create()
            sheet.show() // show the bottom sheet first, then assign listeners

            // setup duration picker

            // get the input handler
            val bottomSheetRootView = contentHolder.inflatedView
            val done = bottomSheetRootView.findViewById<Button>(R.id.done)
            val pickerHour: NumberPicker = bottomSheetRootView.findViewById(R.id.picker_hour)
            val pickerMin: NumberPicker = bottomSheetRootView.findViewById(R.id.picker_min)
            // Shows two-digit values, for example 5 as "05".
            pickerHour.setFormatter(NumberPicker.Formatter { value -> String.format("%02d", value) })
            pickerMin.setFormatter(NumberPicker.Formatter { value -> String.format("%02d", value) })

            // setup the dial values
            pickerHour.maxValue = maxHours
            // The hours range is 0..maxHours and the minutes range, set below, is 0..59.
            pickerHour.minValue = 0
            pickerMin.maxValue = 59
            pickerMin.minValue = 0
            pickerHour.setOnValueChangedListener { picker, oldVal, newVal ->
                selectedHours = newVal
                // Keeps the total at or under 24:00: a 24-hour value forces the minutes back to
                // zero.
                if (newVal == 24 && selectedMinutes > 0) {
                    pickerMin.value = 0
                    selectedMinutes = 0
                }

                // Done is enabled only when the total is not zero, so 00:00 cannot be submitted.
                done.isEnabled = (selectedHours > 0) || (selectedMinutes > 0)
            }
            pickerMin.setOnValueChangedListener { picker, oldVal, newVal ->
                selectedMinutes = newVal
                // The same 24-hour cap seen from the minute side: a nonzero minute pulls the hour
                // down to 23.
                if (newVal != 0 && selectedHours == 24) {
                    pickerHour.value = 23
                    selectedHours = 23
                }
                done.isEnabled = (selectedHours > 0) || (selectedMinutes > 0)
            }
            // Each opening starts from 0:00, so stale values from an earlier sheet are not
            // submitted.
            selectedHours = 0
            selectedMinutes = 0

            // On success the purchaser info either redirects to the premium screen or applies the
            // time. The sheet is dismissed in both cases, but only from inside the success
            // callback.
            done.setOnClickListener { it ->

                // log the lock type
                if (presetType == PresetLockType.full) {
                    ServerController.sendEvent(this@LockSetupActivity, "custom_time_full")
                } else {
                    ServerController.sendEvent(this@LockSetupActivity, "custom_time_light")
                }

                //check for premium
                Purchases.sharedInstance.getPurchaserInfoWith(
                    onSuccess = { purchaserInfo ->

                        //if they aren't premium and are trying to use a timer over 40 minutes
                        if (purchaserInfo.entitlements.active.isEmpty() &&
                            (selectedHours != 0 || selectedMinutes > 40)
                        ) {
                            // Without an active entitlement, only times up to 0:40 are allowed.
                            // For example, 0:40 applies, while 0:41 or 1:00 opens the premium
                            // screen.
                            startActivity(Intent(this, FLPPremiumActivity::class.java))
                        } else { // if they are premium or the time is less than 40 minutes
                            // Converts to seconds; for example 1 h 25 min gives 3600 + 1500 =
                            // 5100.
                            val sessionLength = selectedHours * 3600 + selectedMinutes * 60
                            applyDuration(sessionLength)
                        }

                        sheet.dismiss()
                    })
            }
        }

        // init the checkbox listeners which will disclose more details
        findViewById<CheckBox>(R.id.cbWhiteList).setOnCheckedChangeListener { buttonView, isChecked ->
            TransitionManager.beginDelayedTransition(findViewById(R.id.ctlLockSetupContent))
            // Reveals the enabled text and the edit row, then scrolls to the bottom after 500 ms.
            // The delay lets the delayed transition and the relayout finish first, so the scroll
            // reaches the new bottom.
            if (isChecked) {
                findViewById<AppCompatTextView>(R.id.txtWhiteListDescription).invisible()
                findViewById<AppCompatTextView>(R.id.txtWhitelListEnabled).show()
                findViewById<LinearLayout>(R.id.linEditWhiteList).show()
                findViewById<NestedScrollView>(R.id.scrollLockSetup).post {
                    Handler().postDelayed({
                        findViewById<NestedScrollView>(R.id.scrollLockSetup).fullScroll(View.FOCUS_DOWN)
                    }, 500)
                }
            } else {
                // Unchecking restores the description and removes the edit row from the layout
                // with gone, not merely hides it.
                findViewById<AppCompatTextView>(R.id.txtWhiteListDescription).show()
                findViewById<AppCompatTextView>(R.id.txtWhitelListEnabled).invisible()
                findViewById<LinearLayout>(R.id.linEditWhiteList).gone()
            }
        }

        findViewById<CheckBox>(R.id.cbBreaksDisabled).setOnCheckedChangeListener { buttonView, isChecked ->
            TransitionManager.beginDelayedTransition(findViewById(R.id.ctlLockSetupContent))
            if (isChecked) {
                // Red text warns that the session will have no breaks; unchecking restores the
                // neutral wording and colour.
                findViewById<TextView>(R.id.imvBreaksDescription).text = "Breaks will be disabled"
                findViewById<AppCompatTextView>(R.id.imvBreaksDescription).setTextColor(ContextCompat.getColor(this, R.color.error_primary))
            } else {
                findViewById<TextView>(R.id.imvBreaksDescription).text = "Stay focused the entire time"
                findViewById<AppCompatTextView>(R.id.imvBreaksDescription).setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            }
        }

        findViewById<CheckBox>(R.id.cbExitDisabled).setOnCheckedChangeListener { buttonView, isChecked ->
            TransitionManager.beginDelayedTransition(findViewById(R.id.ctlLockSetupContent))
            if (isChecked) {
                // Red text warns that exiting will be blocked; unchecking restores the neutral
                // wording and colour.
                findViewById<TextView>(R.id.txtExitDescription).text = "Exit button will be disabled"
                findViewById<AppCompatTextView>(R.id.txtExitDescription).setTextColor(ContextCompat.getColor(this, R.color.error_primary))
            } else {
                findViewById<TextView>(R.id.txtExitDescription).text = "Stay accountable to your goal"
                findViewById<AppCompatTextView>(R.id.txtExitDescription).setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            }
        }

        // setup whitelist button
        findViewById<Button>(R.id.btnEditWhitelist).setOnClickListener {
            // check for premium
            Purchases.sharedInstance.getPurchaserInfoWith(
                onSuccess = { purchaserInfo ->

                    // if they aren't premium, send them to the premium screen
                    if (purchaserInfo.entitlements.active.isEmpty()) {
                        // The whitelist editor is limited to users with an active entitlement.
                        startActivity(Intent(this, FLPPremiumActivity::class.java))
                    } else { // if they are premium, let them edit the whitelist
                        // Needs the dialog built by loadWhitelistApps.
                        editWhitelistDialog.show()
                    }
                })
        }

        // Tapping anywhere on the row flips its checkbox, which also fires that checkbox's change
        // listener above.
        findViewById<ConstraintLayout>(R.id.ctlBreaksCheckContainer).setOnClickListener {
            findViewById<CheckBox>(R.id.cbBreaksDisabled).isChecked = !findViewById<CheckBox>(R.id.cbBreaksDisabled).isChecked
        }

        // Same row-wide toggle for the exit checkbox.
        findViewById<ConstraintLayout>(R.id.ctlExitLockDisableContainer).setOnClickListener {
            findViewById<CheckBox>(R.id.cbExitDisabled).isChecked = !findViewById<CheckBox>(R.id.cbExitDisabled).isChecked
        }

        // Same row-wide toggle for the whitelist checkbox.
        findViewById<ConstraintLayout>(R.id.ctlFullLockCheckContainer).setOnClickListener {
            findViewById<CheckBox>(R.id.cbWhiteList).isChecked = !findViewById<CheckBox>(R.id.cbWhiteList).isChecked
        }

        // need to initialize the dialog here, also need to populate the custom value settings
        GlobalScope.launch {
            // GlobalScope.launch with no context runs on Dispatchers.Default, so the package query
            // stays off the main thread.
            loadWhitelistApps()
        }


        // set checked states
        val prefs = PrefsHelper(this)
        // Restores only the options relevant to the current mode, mirroring what startSession
        // saves. Setting isChecked fires the listeners above only when the stored value differs
        // from the current state.
        if (isFullLockSetup(this)) {
            findViewById<CheckBox>(R.id.cbWhiteList).isChecked = prefs.getBoolean("pref_key_preferred_whitelist_state")
        } else {
            findViewById<CheckBox>(R.id.cbExitDisabled).isChecked = prefs.getBoolean("pref_key_preferred_exit_state")
            findViewById<CheckBox>(R.id.cbBreaksDisabled).isChecked = prefs.getBoolean("pref_key_preferred_breaks_state")
        }

    }

    /**
     * Puts a dialog showing in the case that the system settings cannot be shown
     */
    private fun showSettingsErrorDialog() {
        // Has a single OK button with no listener, which just closes the dialog.
        MessageDialog.create(this, MessageDialog.DialogState.Warning).run {
            setTitleText(getString(R.string.lock_setup_could_not_find_system_settings_title))

            // display dialog with OK button
            setPrimaryButton(getString(R.string.general_ok), null)
            show()
        }
    }

    /**
     * Supplies resources for the custom app whitelist for full focus lock
     */
    private suspend fun loadWhitelistApps() {
        // get all apps that can be launched here
        // put this in a coroutine to be performed in the background
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        // Matches activities that the launcher can start, which gives the list of user-visible
        // apps.
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val activityList: List<ResolveInfo> = packageManager.queryIntentActivities(mainIntent, 0)
        // Holds one entry per launcher activity, so a package with several launcher activities
        // appears several times.
        val packageList = ArrayList(activityList.map { it.activityInfo.packageName })
        // ArrayList.remove drops only the first matching entry, keeping the app's own package out
        // of the whitelist choices.
        packageList.remove("com.evnelio.app")
        // The dialog and its views must be created on the main thread, so this part hops back from
        // the background coroutine.
        runOnUiThread {
            editWhitelistDialog =
                MaterialDialog(this@LockSetupActivity).customView(R.layout.edit_whitelist_modal)
            val customView = editWhitelistDialog.getCustomView()
            val checkboxView =
                customView.findViewById<RecyclerView>(R.id.recWhitelist)
            checkboxView.layoutManager = LinearLayoutManager(this@LockSetupActivity)

            // A previously saved whitelist is passed in as the preselected set. Without one, the
            // adapter starts with nothing selected.
            if (PrefsHelper(this@LockSetupActivity).getStringList("pref_key_custom_whitelist") != null) {
                checkboxView.adapter = SelectableAppAdapter(packageList, ArrayList(PrefsHelper(this@LockSetupActivity)
                    .getStringList("pref_key_custom_whitelist")!!), this@LockSetupActivity)
            } else {
                checkboxView.adapter = SelectableAppAdapter(packageList, null, this@LockSetupActivity)
            }
            // The Okay row only closes the dialog. The selection stays in the adapter, where
            // startSession reads it.
            customView.findViewById<LinearLayout>(R.id.linOkay).show()
            customView.findViewById<LinearLayout>(R.id.linOkay).setOnClickListener {
                editWhitelistDialog.dismiss()
            }
            editWhitelistDialog.cornerRadius(16f)
        }

    }

    /**
     * Updates the view UI based on whether full lock or light lock is selected
     */
    private fun updateLockTypeViews() {
        // Full lock shows only the whitelist option; light lock shows the exit and break options.
        // The title changes to match.
        if (isFullLockSetup(this)) {
            findViewById<ConstraintLayout>(R.id.ctlFullLockCheckContainer).show()
            findViewById<ConstraintLayout>(R.id.ctlExitLockDisableContainer).gone()
            findViewById<ConstraintLayout>(R.id.ctlBreaksCheckContainer).gone()
            findViewById<AppCompatTextView>(R.id.txtLockSetupTitle).text = "Set up focus lock"
        } else {
            findViewById<ConstraintLayout>(R.id.ctlFullLockCheckContainer).gone()
            findViewById<ConstraintLayout>(R.id.ctlExitLockDisableContainer).show()
            findViewById<ConstraintLayout>(R.id.ctlBreaksCheckContainer).show()
            findViewById<AppCompatTextView>(R.id.txtLockSetupTitle).text = "Set up custom moment"
        }
    }

    /**
     * Callback for when a tag is selected
     */
    fun onTagSelected(tagName: String?) {

    }


    /**
     * Checks the full lock requirements, then starts the session
     */
    private fun startFullLockFlow() {
        // Full-lock sessions need permissions first; a light-lock session starts immediately.
        if (isFullLockSetup(this)) {
            // A running FullLockService is taken as the required permission being in place.
            // Otherwise the permission dialog is shown.
            if (FullLockService.isRunning(this)) {
                //Check if the drawOverlays permission exists, if not, show a dialog telling them to enable it


                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(this)) {
                        // Skips the dialog while the activity is finishing, since there is no
                        // window left to show it on.
                        if (!isFinishing) {
                            // Marks a pending check so onResume runs this flow again when the user
                            // returns.
                            UserSession.getInstance().hasNotifications = true
                            val myDlg = MessageDialog.create(
                                this,
                                MessageDialog.DialogState.Warning
                            ).apply {
                                this.setTitleText(getString(R.string.append_to_note_modal_title_enable_draw_over_app_permissions))
                                setMessageText(getString(R.string.lock_setup_overlay_dialog_message))
                                setPrimaryButton(getString(R.string.general_ok), object : MessageDialog.ButtonListener {

                                    override fun onPressed(dialog: MessageDialog) {
                                        dialog.dismiss()
                                        // The OK button starts the service; it does not start the
                                        // session itself.
                                        FullLockService.start(this@LockSetupActivity)
                                    }

                                })
                                setSecondaryButton(getString(R.string.general_cancel), null)
                            }
                            myDlg.show()
                        }
                    } else {
                        startSession()
                    }
                } else {
                    // Older devices see the formatted session length and must confirm before the
                    // session starts.
                    val myDlg = MessageDialog.create(
                        this,
                        MessageDialog.DialogState.Warning
                    ).apply {
                        setTitleText(getString(R.string.lock_setup_old_device_dialog_title))
                        setMessageText(
                            getString(
                                R.string.lock_setup_old_device_dialog_message,
                                FormatUtils.formatDurationDetailed(
                                    this@LockSetupActivity,
                                    selectedDuration,
                                    false,
                                    false,
                                    true
                                )
                            )
                        )
                        setPrimaryButton(getString(R.string.general_confirm), object : MessageDialog.ButtonListener {
                            override fun onPressed(dialog: MessageDialog) {
                                // Confirming starts the session without dismissing the dialog
                                // first. startSession then finishes this activity.
                                startSession()
                            }
                        })
                        setSecondaryButton(getString(R.string.general_cancel), object : MessageDialog.ButtonListener {
                            override fun onPressed(dialog: MessageDialog) {
                                dialog.dismiss()
                            }

                        })
                    }

                    myDlg.show()

                }
            } else {
                // then show the modal, then show start session
                UserSession.getInstance().needsRefresh = true
                onUnavailable()
            }
        } else {
            // start the session
            startSession()
        }
    }

    /**
     * Sets the duration selected by the custom input
     */
    private fun applyDuration(durationSeconds: Int) {
        val adapter =
            findViewById<RecyclerView>(R.id.recDuration).adapter as? DurationAdapter
        val weirdLinearLayoutManager =
            findViewById<RecyclerView>(R.id.recDuration).layoutManager as? LinearLayoutManager
        // Takes out the trailing -1, inserts the new time, sorts, and appends -1 again so it stays
        // last. Example: [120, 300, 600, 1200, 1800, 2400, -1] plus 900 becomes [120, 300, 600,
        // 900, 1200, 1800, 2400, -1]. An existing value is added a second time.
        durations.remove(-1)
        durations.add(durationSeconds)
        durations.sort()
        durations.add(-1)
        selectedDuration = durationSeconds
        // The adapter receives a copy of the list, so later changes to durations reach it only
        // through another setDurations call.
        adapter?.setDurations(
            ArrayList(
                durations
            )
        )
        adapter?.selectDuration(durationSeconds)

        // An offset of 0 scrolls the selected item to the start edge, where the scroll listener
        // reads the first visible position.
        weirdLinearLayoutManager?.scrollToPositionWithOffset(adapter?.getSelectedPosition() ?: 0, 0)

    }

    /**
     * Adds the entered tag if it is new, otherwise selects it
     */
    private fun toggleTag(tag: String) {
        // select the tag here, add it if we need
        val recyclerView = findViewById<RecyclerView>(R.id.tagScroller)
        val adapter = recyclerView.adapter as ChipsAdapter
        // A tag that is not yet a category is created both in CategoryManager and in the chip
        // list; an existing one is only selected.
        if (!CategoryManager.hasCategory(tag)) {
            CategoryManager.addCategory(tag)
            adapter.addTag(tag)
        } else {
            adapter.selectTag(tag)
        }
    }

    /**
     * This starts the next evnelio session
     */
    private fun startSession() {
        // go to next screen after input if tag is selected
        // start a session with this duration, etc
        val selectedAppAdapter =
            editWhitelistDialog.getCustomView().findViewById<RecyclerView>(R.id.recWhitelist).adapter as? SelectableAppAdapter
        // The session length is read from the field at the moment the start is confirmed.
        val duration = selectedDuration
        GroupManager.getNextSession()
        AppUtils.formatHoursMinutes(duration / 3600, (duration / 60) % 60)
        val intent = Intent(this, LockActivity::class.java)

        val tagAdapter =
            findViewById<RecyclerView>(R.id.tagScroller).adapter as ChipsAdapter

        // The tag extra comes from the chip adapter's current selection, which the start button's
        // enabled state requires to exist.
        intent.putExtra("intent_key_tag_name", tagAdapter.selectedTag)
        // Converted to milliseconds; for example 1800 s gives 1,800,000.
        intent.putExtra(
            "intent_key_goal_time",
            (selectedDuration * 1000).toLong()
        )
        intent.putExtra("intent_key_is_full_lock", isFullLockSetup(this))
        // The checkboxes mean "disabled", so their states are inverted into "enabled" flags.
        intent.putExtra(
            "intent_key_is_exit_enabled",
            !findViewById<CheckBox>(R.id.cbExitDisabled).isChecked
        )
        intent.putExtra(
            "intent_key_are_breaks_enabled",
            !findViewById<CheckBox>(R.id.cbBreaksDisabled).isChecked
        )
        intent.putExtra(
            "intent_key_is_whitelist_enabled",
            findViewById<CheckBox>(R.id.cbWhiteList).isChecked
        )

        // The whitelist extra is added only when the dialog's adapter is a SelectableAppAdapter.
        if (selectedAppAdapter != null) {
            intent.putExtra("intent_key_custom_whitelist_apps", selectedAppAdapter.selectedPackages)
        }


        // set the preferences
        val prefs = PrefsHelper(this)
        // Saves only the options shown in the current mode, which are the same ones initViews
        // restores.
        if (isFullLockSetup(this)) {
            prefs.setBoolean(
                "pref_key_preferred_whitelist_state",
                findViewById<CheckBox>(R.id.cbWhiteList).isChecked
            )
        } else {
            prefs.setBoolean(
                "pref_key_preferred_breaks_state",
                findViewById<CheckBox>(R.id.cbBreaksDisabled).isChecked
            )
            prefs.setBoolean(
                "pref_key_preferred_exit_state",
                findViewById<CheckBox>(R.id.cbExitDisabled).isChecked
            )
        }

        startActivity(intent)
        // Finishing removes this screen, so going back from LockActivity does not return to setup.
        finish()


    }

    /**
     * This is called when the fullLockPermissions cannot be acquired
     */
    override fun onUnavailable() {
        // Called from startFullLockFlow when FullLockService is not running, and also as the
        // LockPermissionCheck fallback.
        val myDlg = MessageDialog.create(this, MessageDialog.DialogState.None)
        myDlg.setTitleText(getString(R.string.settings_permissions_rejected_heading))
        myDlg.setMessageHtml(getString(R.string.lock_setup_missing_permissions_message))
        myDlg.setPrimaryButton(getString(R.string.general_ok), object : MessageDialog.ButtonListener {
            override fun onPressed(dialog: MessageDialog) {
                dialog.dismiss()
                try {
                    // Set before leaving, so onResume retries the flow once the user returns.
                    UserSession.getInstance().needsRefresh = true
                    // Opens the usage access screen.
                    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    // A device without this settings screen gets a warning dialog instead.
                    showSettingsErrorDialog()
                } catch (exception: Exception) {
                    println("Couldn't open settings")
                }
            }
        })
        myDlg.setSecondaryButton("Cancel", null)
        myDlg.show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setup the content view
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_setup)

        // set preset lock type
        // default is light lock
        if (intent.hasExtra("lockSetupType")) {
            // Any other value stored under this key fails the cast and throws.
            presetType = intent.getSerializableExtra("lockSetupType") as PresetLockType
        }

        // collect the names of the user's tags
        val userTags = ArrayList<String>()
        // Collects the name of every category from CategoryManager.getCategories(true).
        for ((_, category) in CategoryManager.getCategories(true)) {
            userTags.add(category.name)
        }

        // get the purchase info
        Purchases.sharedInstance.getPurchaserInfoWith(
            onSuccess = { purchaserInfo ->
                var isPremium = false
                // check for premium
                isPremium =
                    !purchaserInfo.entitlements.active.isEmpty()

                durations = if(!isPremium) {
                    // The free tier has six choices, from 2 to 40 minutes, matching the 40-minute
                    // custom limit in initViews.
                    arrayListOf(
                        2 * 60,
                        5 * 60,
                        10 * 60,
                        20 * 60,
                        30 * 60,
                        40 * 60
                    )
                } else {
                    // The premium tier ranges from 5 minutes to 12 hours in seconds, stepping by
                    // 30 minutes up to 4 hours and by 1 hour after that.
                    arrayListOf(
                        5 * 60,
                        30 * 60,
                        60 * 60,
                        90 * 60,
                        2 * 60 * 60,
                        150 * 60,
                        3 * 60 * 60,
                        210 * 60,
                        4 * 60 * 60,
                        5 * 60 * 60,
                        6 * 60 * 60,
                        7 * 60 * 60,
                        8 * 60 * 60,
                        9 * 60 * 60,
                        10 * 60 * 60,
                        11 * 60 * 60,
                        12 * 60 * 60
                    )
                }
                initViews() // then setup the views
                bindDurationAdapter(DurationPickerAdapter(durations, this, presetType == PresetLockType.full))

                GravitySnapHelper(Gravity.START, true, object : GravitySnapHelper.SnapListener {
                    // Sets the selection by position in durations.
                    override fun onSnap(position: Int) {
                        selectedDuration = durations[position]
                        println("selected duration: $selectedDuration")
                    }

                })
            })

        // set the status bar colors
        EvnelioApplication.setImmersiveStatusBar(findViewById(R.id.imvCloseLockSetup), this, ContextCompat.getColor(this, R.color.bg_primary))
    }


    override fun onResume() {
        super.onResume()

        // if we had to navigate to the settings activity to authorize permissions, then
        // we want to start the session as soon as they get back in the application
        if (UserSession.getInstance().needsRefresh) {
            // Cleared before retrying, so each trip to settings triggers at most one retry.
            UserSession.getInstance().needsRefresh = false
            // Retries only if the service now runs, so returning without granting access does not
            // show the dialog again.
            if (FullLockService.isRunning(this)) {
                startFullLockFlow() // just start the session
            }
        }

        if (UserSession.getInstance().hasNotifications) {
            // Cleared first, then the whole flow runs again, which shows the overlay dialog again
            // if the permission is still missing.
            UserSession.getInstance().hasNotifications = false
            startFullLockFlow()
        }
    }

}
