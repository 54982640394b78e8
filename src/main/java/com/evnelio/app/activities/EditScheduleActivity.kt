/*
 * Runs a screen that creates a new timed schedule (reminder) or edits an existing one, picked by
 * the "reminderId" intent extra. onCreate loads the reminder, wires the views in initViews, and
 * then fills the start time, duration, days and focus-lock state either from the reminder or from
 * defaults. The save button is enabled only when at least one day is on, a tag chip is selected
 * and the duration is above zero, which is checked again on each change. Saving goes through
 * checkFocusLockAndSave, which may first send the user to system settings for usage access or
 * overlay permission. onResume retries it through flags held in UserSession.
 */
package com.evnelio.app.activities

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.R
import com.evnelio.app.UserSession
import com.evnelio.app.view.FLPPremiumActivity
import com.evnelio.app.activities.revamp.lock.casuallock.adapters.SelectableAppAdapter
import com.evnelio.app.adapters.chips.ChipsAdapter
import com.evnelio.app.backend.Analytics
import com.evnelio.app.backend.CategoryManager
import com.evnelio.app.backend.FormatUtils
import com.evnelio.app.backend.Reminder
import com.evnelio.app.backend.ReminderManager
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.lock.FullLockService
import com.evnelio.app.util.HorizontalSpacingDecoration
import com.evnelio.app.util.KeyboardUtils
import com.evnelio.app.util.PrefsHelper
import com.evnelio.app.util.disable
import com.evnelio.app.util.dpToPixelsInt
import com.evnelio.app.util.enable
import com.evnelio.app.util.gone
import com.evnelio.app.util.show2
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith

import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnDismissListener
import com.orhanobut.dialogplus.ViewHolder
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function7
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.Calendar

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditScheduleActivity : AppCompatActivity(),
    RadialTimePickerDialogFragment.OnTimeSetListener {
    /**
     * Start hour (0–23) chosen by the time pickers, copied into the reminder on save.
     */
    private var hour = 0
    private var minute = 0 // reminderManager temporary time setting vars
    /**
     * Session length in minutes while editing. The stored reminder keeps seconds, so onCreate
     * divides by 60 and saveReminder multiplies by 60.
     */
    private var duration = 0
    /**
     * When true, onBackPressed saves the reminder after leaving. It is set by the toolbar save
     * action and cleared by cancel and delete.
     */
    private var saveOnBack = false
    private var titleInput: EditText? = null
    private var startTimeLabel: TextView? = null
    private var durationLabel: TextView? = null
    /**
     * Holds the pro_only_fld checkbox, which may be absent from the layout, hence the nullable
     * type.
     */
    private var focusLockBox: CheckBox? = null
    /**
     * Built on the UI thread inside showWhitelistDialog after a background package query. Every
     * use checks isInitialized first, because the user may act before it exists.
     */
    private lateinit var editWhitelistDialog: MaterialDialog
    /**
     * The reminder being edited, or null when a new one is being created. Only this class can
     * assign it.
     */
    var reminder: Reminder? = null
        private set
    /**
     * Carries each new duration in minutes to the subscription in initViews, which enables or
     * disables the save button.
     */
    private val durationSubject: Subject<Int> = PublishSubject.create()
    /**
     * The seven day toggles in layout order. Index i stands for day number i + 1 in
     * Reminder.daysOfWeek.
     */
    private val dayToggles: MutableList<ToggleButton> = ArrayList(7)
    /**
     * Holds the Rx subscriptions made in initViews so that onDestroy can release them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Either creates a new category and appends it as a chip, or, if the name already exists,
     * selects the existing chip. This keeps the same name from being added twice.
     */
    private fun addTag(tag: String) {
        //Create tag if invalid
        val chipList =
            findViewById<RecyclerView>(R.id.tagScroller)
        val adapter = chipList.adapter as ChipsAdapter
        if (!CategoryManager.hasCategory(tag)) {
            CategoryManager.addCategory(tag)
            adapter.addChip(tag)
        } else {
            adapter.selectChip(tag)
        }
    }

    /**
     * Decides how to save from the focus-lock checkbox and the granted permissions. Without focus
     * lock, it saves and closes at once. With focus lock but no usage access, it asks for usage
     * access. On Android 6+ it also needs overlay permission. On older versions it shows a
     * confirmation naming the duration.
     */
    @SuppressLint("NewApi", "DefaultLocale")
    private fun checkFocusLockAndSave() {
        // if lock is checked...
        if (findViewById<CheckBox>(R.id.cbFocusLock).isChecked) {
            if (FullLockService.hasUsageAccess(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Android 6+: the overlay permission is needed before saving, so prompt for it if missing.
                    if (!Settings.canDrawOverlays(this)) {
                        if (!this.isFinishing) {
                            // This flag makes onResume call this method again once the user comes
                            // back from the overlay permission screen.
                            UserSession.getInstance().hasNotifications = true
                            val notice = MessageDialog.create(this, MessageDialog.DialogState.Warning)
                            notice.setTitleText(this.getString(R.string.nordf_active_notice))
                            notice.setMessageText(this.getString(R.string.overlay_permission_required_rationale))
                            notice.setPrimaryButton(this.getString(R.string.ok_button)) { dialog ->
                                dialog.dismiss()
                                FullLockService.requestOverlayPermission(this)
                            }

                            // With a null listener, the cancel button only closes the notice and
                            // nothing is saved.
                            notice.setSecondaryButton(this.getString(R.string.cancel), null)
                            notice.show()
                        }
                    } else {
                        saveReminder()
                        finish()
                    }
                } else {
                    //Below Android 6: confirm before saving.
                    val notice = MessageDialog.create(
                        this,
                        MessageDialog.DialogState.Warning
                    )
                    notice.setTitleText(this.getString(R.string.usage_update_5_title))
                    // The duration is passed in seconds, so a 40-minute session is formatted from
                    // 2400.
                    notice.setMessageText(
                        this.getString(
                            R.string.usage_update_5_body,
                            FormatUtils.formatDurationDetailed(
                                this,
                                duration * 60,
                                false,
                                false,
                                true
                            )
                        )
                    )
                    notice.setPrimaryButton(this.getString(R.string.yes)) {
                        saveReminder()
                        finish()
                    }
                    notice.setSecondaryButton(
                        this.getString(R.string.cancel),
                        DismissWarningListener
                    )
                    notice.show()
                }
            } else {
                //If focus lock is enabled but the usage access permission is not, ask for it
                UserSession.getInstance().needsRefresh = true
                showUsageAccessPrompt()
            }
        } else { //there is no focuslock
            saveReminder()
            finish()
        }
    }

    /**
     * Wires every view on the screen. onCreate calls it before the labels and dayToggles are
     * assigned, so nothing here may rely on those fields.
     */
    private fun initViews() {
        // GlobalScope.launch with no dispatcher runs on a background pool. The launcher query in
        // showWhitelistDialog therefore stays off the main thread, and the dialog itself is built
        // later on the UI thread.
        GlobalScope.launch {
            showWhitelistDialog()
        }
        durationSubject.onNext(0)
        // Items are delivered on the main thread because the callback touches the save button.
        disposables.add(
            durationSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { dur: Int ->
                    if (dur > 0) {
                        updateSaveButtonState()
                    } else {
                        disable(findViewById(R.id.btnSaveReminder))
                    }
                })
        // The checkbox gets the app's standard style only when the view exists in this layout.
        val proOnlyBox = findViewById<CheckBox>(R.id.pro_only_fld)
        focusLockBox = proOnlyBox
        if (proOnlyBox != null) {
            EvnelioApplication.styleCheckBox(proOnlyBox, this, -1)
        }
        // The whole row toggles the focus lock checkbox, not just the checkbox itself.
        findViewById<View>(R.id.focusLockRow).setOnClickListener {
            val checkBox = findViewById<CheckBox>(
                R.id.cbFocusLock
            )
            if (checkBox.isChecked) {
                checkBox.isChecked = false
            } else {
                checkBox.isChecked = true
            }
        }
        // Showing or hiding the whitelist section is animated. When it is shown, the scroll view
        // waits for layout, then a further 500 ms, before scrolling to the bottom so the new
        // section is in view.
        findViewById<CheckBox>(R.id.cbFocusLock)
            .setOnCheckedChangeListener { _, isChecked ->
                TransitionManager.beginDelayedTransition(
                    findViewById<ConstraintLayout>(R.id.editScheduleLayout)
                )
                if (isChecked) {
                    show2(findViewById(R.id.linEditWhiteList))
                    findViewById<LinearLayout>(R.id.linEditWhiteList).requestFocus()
                    findViewById<ScrollView>(R.id.editScheduleScroll).post {
                        Handler().postDelayed({
                            findViewById<ScrollView>(R.id.editScheduleScroll).fullScroll(View.FOCUS_DOWN)
                        }, 500)
                    }
                } else {
                    gone(findViewById(R.id.linEditWhiteList))
                }
            }
        findViewById<Button>(R.id.btnEditWhitelist).setOnClickListener { //Test for premium
            // The purchaser-info callback arrives asynchronously. An empty set of active
            // entitlements sends the user to the premium screen. Otherwise the whitelist dialog
            // opens, but only if the background build has finished.
            Purchases.sharedInstance.getPurchaserInfoWith { purchaserInfo ->
                if (purchaserInfo.entitlements.active.isEmpty()) {
                    //No active entitlements means the user doesn't have premium
                    val intent = Intent(
                        this@EditScheduleActivity,
                        FLPPremiumActivity::class.java
                    )
                    startActivity(intent)
                } else {
                    //Prompt whitelist dialog
                    if (::editWhitelistDialog.isInitialized) editWhitelistDialog.show()
                }
            }
        }
        //find user categories
        val unorderedCategories =
            CategoryManager.getCategories(true).values
        // Only the category names are kept. Their order follows whatever the values collection of
        // getCategories(true) yields.
        val categories: MutableList<String> = ArrayList(10)
        for (c in unorderedCategories) {
            categories.add(c.name)
        }
        val linearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val mChipsView =
            findViewById<RecyclerView>(R.id.tagScroller)
        mChipsView?.layoutManager = linearLayoutManager
        val mChipsViewLl =
            findViewById<RecyclerView>(R.id.tagScroller)
        // The adapter's callback gets the selected chip index, with -1 meaning no selection. It
        // re-checks the save button state and scrolls the selected chip into view.
        mChipsViewLl?.adapter =
            ChipsAdapter(
                ArrayList(categories)
            ) { index ->
                if (index != -1) {
                    // when index is -1, it means there is no selection
                    updateSaveButtonState()
                    val chipsRecyclerView: RecyclerView? =
                        findViewById(R.id.tagScroller)
                    if (chipsRecyclerView != null) {
                        chipsRecyclerView.scrollToPosition(index)
                    }
                } else {
                    disable(findViewById(R.id.btnSaveReminder))
                }
            }
        // Adds 25 dp of horizontal space between chips, converted to pixels for the current screen
        // density.
        mChipsView?.addItemDecoration(HorizontalSpacingDecoration(25.dpToPixelsInt()))
        val adapter = mChipsView.adapter as? ChipsAdapter
        // Selection changes feed the same save-button rule: any chip selected triggers a full
        // re-check, and no selection disables saving outright.
        adapter?.setOnSelectionChangedListener { index: Int ->
            if (index != -1) {
                updateSaveButtonState()
            } else {
                disable(findViewById(R.id.btnSaveReminder))
            }
        }
        // A newly added chip is scrolled into view and the save button is re-checked. An index of
        // -1 disables saving.
        adapter?.setOnChipAddedListener { index ->
            if (index != -1) {
                val chipList2 =
                    findViewById<RecyclerView>(R.id.tagScroller)
                chipList2?.scrollToPosition(index)
                updateSaveButtonState()
            } else {
                disable(findViewById(R.id.btnSaveReminder))
            }
        }
        // In edit mode the reminder's stored tag is preselected. A reminder without a tag starts
        // with no chip selected, which keeps saving disabled.
        if (reminder != null) {
            val chipList2 =
                mChipsView.adapter as ChipsAdapter
            val tag = reminder!!.tag
            if (tag != null) {
                chipList2.selectChip(tag)
            }
        }
        // Opens a bottom sheet for typing a new tag name. Dismissing the sheet in any way hides
        // the keyboard.
        findViewById<Button>(R.id.btnAddTag).setOnClickListener {
            val holder = ViewHolder(R.layout.add_tag_dialog)
            val builder = DialogPlus.newDialog(this@EditScheduleActivity)
            builder.setContentHolder(holder)
            builder.setGravity(Gravity.BOTTOM)
            builder.setContentBackgroundResource(R.drawable.rounded_corners_8dp_wbg)
            builder.setOnDismissListener(object : OnDismissListener {
                override fun onDismiss(dialog: DialogPlus) { //Ensure keyboard is hidden
                    KeyboardUtils.hide(this@EditScheduleActivity)
                }
            })
            val dialog = builder.create()
            dialog.show()
            //Add listeners
            val editText =
                holder.inflatedView.findViewById<EditText>(R.id.category_name)
            editText.requestFocusFromTouch()
            // Only the keyboard's Done action adds the tag and closes the sheet. The listener
            // returns true for every action, so the editor treats each one as handled.
            editText.setOnEditorActionListener { _, actionId, _ -> //Keyboard fires from pressing enter
                if (actionId == EditorInfo.IME_ACTION_DONE) { //Text can be null here, so check it before you use it
                    if (editText?.text != null) {
                        val tag = editText.text.toString()
                        addTag(tag)
                        dialog.dismiss()
                    }
                }
                true
            }
        }
        findViewById<AppCompatButton>(R.id.btnSaveReminder).setOnClickListener { checkFocusLockAndSave() }
        // One checked-state stream per day toggle. The toggles are found by id because dayToggles
        // is still empty at this point.
        val day1Obs = RxCompoundButton.checkedChanges(
            findViewById<ToggleButton>(R.id.edit_sch_day_1)
        )
        val day2Obs = RxCompoundButton.checkedChanges(
            findViewById<ToggleButton>(R.id.edit_sch_day_2)
        )
        val day3Obs = RxCompoundButton.checkedChanges(
            findViewById<ToggleButton>(R.id.edit_sch_day_3)
        )
        val day4Obs = RxCompoundButton.checkedChanges(
            findViewById<ToggleButton>(R.id.edit_sch_day_4)
        )
        val day5Obs = RxCompoundButton.checkedChanges(
            findViewById<ToggleButton>(R.id.edit_sch_day_5)
        )
        val day6Obs = RxCompoundButton.checkedChanges(
            findViewById<ToggleButton>(R.id.edit_sch_day_6)
        )
        val day7Obs = RxCompoundButton.checkedChanges(
            findViewById<ToggleButton>(R.id.edit_sch_day_7)
        )
        // combineLatest emits only after all seven streams have produced a value, and then again
        // on every toggle change. Each emission is reduced by DaySelectionCombiner to whether any
        // day is on.
        disposables.add(Observable.combineLatest(
            day1Obs,
            day2Obs,
            day3Obs,
            day4Obs,
            day5Obs,
            day6Obs,
            day7Obs,
            DaySelectionCombiner
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { oneChecked -> if (oneChecked) updateSaveButtonState() else disable(findViewById(R.id.btnSaveReminder)) })
    }

    /**
     * Shown when the usage-access settings screen cannot be opened on this device.
     */
    private fun showOverlayNotice() {
        val notice = MessageDialog.create(
            this,
            MessageDialog.DialogState.Warning
        )
        notice.setTitleText(this.getString(R.string.overlay_unsupported_message))
        notice.setPrimaryButton(this.getString(R.string.ok_button), null)
        notice.show()
    }

    /**
     * Writes the start time and duration into their labels. The duration is split into hours and
     * minutes, so 100 minutes shows as 1 and 40.
     */
    private fun refreshTimeLabels() {
        startTimeLabel!!.text = ReminderManager.formatHourMinute(this, hour, minute)
        durationLabel!!.text = getString(
            R.string.edit_sched_setclock_end_time,
            duration / 60,
            duration % 60
        )
    }

    // Saving needs at least one day, a selected tag and a positive duration.
    private fun updateSaveButtonState() {
        // The toggles are read by id rather than through dayToggles, so this check also works when
        // called before onCreate has filled that list.
        val days = booleanArrayOf(
            findViewById<ToggleButton>(R.id.edit_sch_day_1).isChecked,
            findViewById<ToggleButton>(R.id.edit_sch_day_2).isChecked,
            findViewById<ToggleButton>(R.id.edit_sch_day_3).isChecked,
            findViewById<ToggleButton>(R.id.edit_sch_day_4).isChecked,
            findViewById<ToggleButton>(R.id.edit_sch_day_5).isChecked,
            findViewById<ToggleButton>(R.id.edit_sch_day_6).isChecked,
            findViewById<ToggleButton>(R.id.edit_sch_day_7).isChecked
        )
        val oneChecked = days.asList().any{ it }
        val chipList =
            findViewById<RecyclerView>(R.id.tagScroller)
        val adapter = chipList.adapter as ChipsAdapter
        val index = adapter.getSelectedIndex()
        val saveButton: AppCompatButton = findViewById(R.id.btnSaveReminder)
        // For example, Monday on, a tag selected and 0 minutes still disables the button, because
        // all three conditions must hold.
        if (oneChecked && index != -1 && duration > 0) {
            enable(saveButton)
        } else {
            disable(saveButton)
        }
    }

    /**
     * Explains why usage access is needed and opens the system usage-access settings. needsRefresh
     * is set again just before the settings screen starts, so onResume can retry the save when the
     * user returns.
     */
    private fun showUsageAccessPrompt() {
        val usageAccessNotice = MessageDialog.create(
            this,
            MessageDialog.DialogState.None
        )
        usageAccessNotice.setTitleText(getString(R.string.usage_update_title))
        usageAccessNotice.setMessageHtml(getString(R.string.usage_update_body))
        usageAccessNotice.setPrimaryButton(
            getString(R.string.ok_button),
            object : MessageDialog.ButtonListener {
                override fun onPressed(dialog: MessageDialog) {
                    dialog.dismiss()
                    try {
                        UserSession.getInstance().needsRefresh = true
                        val intent =
                            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        showOverlayNotice()
                    } catch (e: Exception) {
                        println("Couldn't open settings")
                    }
                }
            })
        usageAccessNotice.setSecondaryButton(
            "Cancel",
            null
        )
        usageAccessNotice.show()
    }

    /**
     * Copies the form into a reminder and stores it. In edit mode the existing reminder object is
     * changed in place, so saving the manager's prefs and rescheduling is enough. A new reminder
     * is built from the chosen time and handed to AddReminder. A toast and an analytics event
     * follow in both cases.
     */
    private fun saveReminder() { //save title, save time, save
        val tempReminder =
            if (reminder == null) Reminder(this, hour, minute) else reminder!!.apply {
                this.hour = this@EditScheduleActivity.hour
                this.minute = this@EditScheduleActivity.minute
            }
        // The whitelist is read only once the dialog has been built. editWhitelistDialog is lateinit
        // and is only assigned inside the runOnUiThread block of showWhitelistDialog.
        if (::editWhitelistDialog.isInitialized) {
            val dialogView = editWhitelistDialog.getCustomView()
            val whitelistRecyclerView =
                dialogView.findViewById<RecyclerView>(
                    R.id.recWhitelist
                )
            val whitelistAdapter =
                whitelistRecyclerView.adapter as? SelectableAppAdapter
            // The whitelist comes from the dialog's adapter selection. If the dialog was never
            // built, customWhitelist keeps its previous value.
            tempReminder.customWhitelist = whitelistAdapter?.getSelectedPackages()
        }
        val chipList =
            findViewById<RecyclerView>(R.id.tagScroller)
        val adapter = chipList.adapter as ChipsAdapter
        tempReminder.tag = adapter.getSelectedTag()
        // The title is overwritten only by non-empty input, so clearing the field leaves an
        // existing title unchanged.
        if (titleInput != null && titleInput!!.text != null && titleInput!!.text.length > 0) {
            tempReminder.title = titleInput?.text.toString()
        }
        // The message falls back to the localized "nothing" string when the input is empty. Both
        // the message and the analytics name use this value.
        val nothing = if (titleInput!!.text.toString() == "") {
            getString(R.string.nothing)
        } else {
            titleInput!!.text.toString()
        }
        tempReminder.message = nothing
        // Stored in seconds: 45 minutes becomes 2700.
        tempReminder.duration = duration * 60
        val isFocusChecked = findViewById<CheckBox>(
            R.id.cbFocusLock
        ).isChecked
        tempReminder.isFullLock = isFocusChecked
        // The day set is rebuilt from scratch. Toggle index 0 adds day 1, and index 6 adds day 7.
        tempReminder.daysOfWeek.clear()
        for (i in 0..6) {
            val toggle =
                dayToggles[i]
            if (toggle.isChecked) {
                tempReminder.daysOfWeek.add(i + 1)
            }
        }
        if (reminder != null) {
            ReminderManager.saveToUserPrefs()
            ReminderManager.RescheduleReminders(this)
        } else {
            ReminderManager.AddReminder(this, tempReminder)
        } // if editing, reschedule alarms
        Toast.makeText(this, this.getString(R.string.sched_saved), Toast.LENGTH_SHORT).show()
        val event = Analytics.Event(if (reminder == null) "schedule_create" else "schedule_edit")
        event.put("name", tempReminder.message)
        // The start time is sent twice: as text without zero padding, so 7:05 becomes "7:5", and
        // as minutes since midnight, 7 * 60 + 5 = 425.
        event.put("start_time", "" + tempReminder.hour + ":" + tempReminder.minute)
        event.put(
            "start_time_in_minutes",
            tempReminder.hour * 60 + tempReminder.minute
        )
        event.put("duration", tempReminder.duration)
        // The keys read the day numbers with 1 as Sunday and 2–7 as Monday through Saturday.
        event.put("mon", tempReminder.daysOfWeek.contains(2))
        event.put("tue", tempReminder.daysOfWeek.contains(3))
        event.put("wed", tempReminder.daysOfWeek.contains(4))
        event.put("thu", tempReminder.daysOfWeek.contains(5))
        event.put("fri", tempReminder.daysOfWeek.contains(6))
        event.put("sat", tempReminder.daysOfWeek.contains(7))
        event.put("sun", tempReminder.daysOfWeek.contains(1))
        Analytics.track(event)
    }

    /**
     * Gathers the package names of all launcher activities, removes this app, and then, on the UI
     * thread, builds the whitelist dialog around a selectable app list. Packages saved under
     * "pref_key_custom_whitelist" start out selected.
     */
    @SuppressLint("NewApi")
    private suspend fun showWhitelistDialog() { // get list of packages
        val i = Intent(Intent.ACTION_MAIN, null)
        i.addCategory(Intent.CATEGORY_LAUNCHER)
        val allApps =
            packageManager.queryIntentActivities(i, 0)
        val resolveInfoList = ArrayList(allApps)
        val appList: MutableList<String> = ArrayList(10)
        for (resolveInfo in resolveInfoList) {
            appList.add(resolveInfo.activityInfo.packageName)
        }
        //remove package if in list
        val filteredList: MutableList<String> =
            ArrayList(appList)
        // Drops com.evnelio.app from the selectable apps.
        filteredList.remove("com.evnelio.app")
        // Views and dialogs must be created on the main thread, and editWhitelistDialog is
        // assigned here. Code that reads it therefore checks isInitialized first.
        runOnUiThread {
            val context = this@EditScheduleActivity
            val tempWhitelistDialog = MaterialDialog(context)
            // The custom view is inflated from appwhitelist_dialog and holds the recWhitelist list
            // and the linOkay row used below.
            tempWhitelistDialog.customView(
                R.layout.appwhitelist_dialog,
                null,
                false,
                false,
                false,
                false
            )
            editWhitelistDialog = tempWhitelistDialog
            val dialogView =
                editWhitelistDialog.getCustomView()
            val recyclerView =
                dialogView.findViewById<RecyclerView>(R.id.recWhitelist)
            val linearLayoutManager = LinearLayoutManager(this@EditScheduleActivity)
            recyclerView.layoutManager = linearLayoutManager
            // Both branches build the same adapter over the filtered package list. They differ
            // only in whether the stored whitelist is passed in as the initial selection or null
            // is passed.
            if (PrefsHelper(this@EditScheduleActivity).getList("pref_key_custom_whitelist") != null) {
                val whitelist =
                    dialogView.findViewById<RecyclerView>(
                        R.id.recWhitelist
                    )
                val adapter =
                    SelectableAppAdapter(
                        ArrayList(
                            filteredList
                        ),
                        ArrayList(
                            PrefsHelper(this@EditScheduleActivity).getList("pref_key_custom_whitelist")!!
                        ),
                        this@EditScheduleActivity
                    )
                whitelist.adapter = adapter
            } else {
                val whitelist =
                    dialogView.findViewById<RecyclerView>(
                        R.id.recWhitelist
                    )
                val adapter =
                    SelectableAppAdapter(
                        ArrayList(
                            filteredList
                        ), null, this@EditScheduleActivity
                    )
                whitelist.adapter = adapter
            }
            // The OK row only closes the dialog. The choice is not stored here; saveReminder reads
            // the adapter's selection later.
            show2(dialogView.findViewById(R.id.linOkay))
            dialogView.findViewById<LinearLayout>(R.id.linOkay)
                .setOnClickListener {
                    editWhitelistDialog.dismiss()
                }
            editWhitelistDialog.cornerRadius(16.0f)
        }
    }

    /**
     * Leaves the screen without saving, because the flag is cleared before onBackPressed runs.
     */
    fun OnCancelClicked(view: View?) {
        saveOnBack = false
        onBackPressed()
    }

    /**
     * Opens an hours-and-minutes picker whose ranges depend on premium status. Premium allows 0–11
     * hours and 0–59 minutes, so at most 719 minutes. Free users get 0 hours and 0–40 minutes. OK
     * stores hours * 60 + minutes and pushes the result to durationSubject.
     */
    fun OnEditDurationClick(view: View?) {
        if (this.isFinishing) {
            return
        }
        Purchases.sharedInstance.getPurchaserInfoWith { purchaserInfo ->
            val isPremium = !purchaserInfo.entitlements.active.isEmpty()
            val inflater =
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val numberPickerView: View = inflater.inflate(R.layout.number_picker, null)
            val hourPicker =
                numberPickerView.findViewById<NumberPicker>(
                    R.id.hourPicker
                )
            val minutePicker =
                numberPickerView.findViewById<NumberPicker>(
                    R.id.minutePicker
                )
            if (isPremium) {
                hourPicker.maxValue = 11
                hourPicker.minValue = 0
                minutePicker.maxValue = 59
                minutePicker.minValue = 0
                // The free-limit hint is looked up in the activity layout, not in the picker view,
                // so it is hidden or shown on the screen behind the dialog.
                val negativeTimePrompt:
                    AppCompatTextView? =
                    findViewById(
                        R.id.txtFreeDurationLimit
                    )
                if (negativeTimePrompt != null) {
                    gone(negativeTimePrompt)
                }
            } else {
                // Free users are limited to 40 minutes.
                hourPicker.minValue = 0
                hourPicker.maxValue = 0
                minutePicker.minValue = 0
                minutePicker.setMaxValue(40)
                val negativeTimePrompt: AppCompatTextView? = findViewById(R.id.txtFreeDurationLimit)
                if (negativeTimePrompt != null) {
                    show2(negativeTimePrompt)
                }
            }
            // The current duration is split across the two pickers: 75 minutes sets 1 hour and 15
            // minutes.
            hourPicker.value = duration / 60
            minutePicker.value = duration % 60
            val dialog = AlertDialog.Builder(this)
                .setView(numberPickerView)
                .setTitle(R.string.set_session_dur)
                .setPositiveButton(R.string.ok_button, null)
                .setNegativeButton(R.string.cancel, null)
                .create()
            // Replacing the click listeners once the dialog is shown lets the OK handler update
            // the duration and label before dismissing.
            dialog.setOnShowListener { dialogInterface -> //used to override the onclick property for the okay and cancel buttons.
                val d = dialogInterface as AlertDialog
                val button = d.getButton(AlertDialog.BUTTON_POSITIVE)
                val button2 = d.getButton(AlertDialog.BUTTON_NEGATIVE)
                button.setOnClickListener {
                    // For example, 0 hours and 30 minutes gives 30, and a value of 0 makes the
                    // subscription disable the save button.
                    duration = hourPicker.value * 60 + minutePicker.value
                    durationSubject.onNext(duration)
                    durationLabel!!.text = getString(
                        R.string.edit_sched_setclock_end_time,
                        duration / 60,
                        duration % 60
                    )
                    dialogInterface.dismiss()
                }
                button2.setOnClickListener { dialogInterface.dismiss() }
            }
            dialog.show()
        }
    }

    /**
     * Opens the platform time picker in 12-hour mode, seeded with the current clock time, not the
     * stored start time. The chosen hour and minute go into the fields and the start label.
     */
    fun OnEditStartTimeClick(view: View) {
        val cal = Calendar.getInstance()
        val tpd = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            hour = hourOfDay
            // The lambda's minute parameter hides the field, so the field is named through the
            // qualified this.
            this@EditScheduleActivity.minute = minute
            startTimeLabel!!.text = ReminderManager.formatHourMinute(
                this,
                hour,
                this@EditScheduleActivity.minute
            )
        }
        val timePickerDialog = TimePickerDialog(
            this,
            R.style.pickers,
            tpd,
            cal[Calendar.HOUR_OF_DAY],
            cal[Calendar.MINUTE],
            false
        )
        timePickerDialog.show()
    }

    /**
     * Callback for the radial time picker. It updates the same fields and label as the platform
     * picker in OnEditStartTimeClick.
     */
    override fun onTimeSet(dialog: RadialTimePickerDialogFragment, hourOfDay: Int, minute: Int) {
        hour = hourOfDay
        this.minute = minute
        startTimeLabel!!.text = ReminderManager.formatHourMinute(this, hour, this.minute)
    }

    /**
     * The activity starts finishing first, and only then is the reminder saved if the toolbar save
     * action asked for it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (saveOnBack) {
            saveReminder()
        }
    }

    /**
     * The reminder must be loaded before initViews, which preselects its tag. The day toggles are
     * collected after initViews and before the edit or create branch sets them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_schedule)

        val i = intent
        reminder = ReminderManager.getById(
            i.getIntExtra(
                "reminderId",
                0
            )
        )
        initViews()
        titleInput =
            findViewById(R.id.stuff_title)
        startTimeLabel = findViewById(R.id.label_start_time)
        durationLabel = findViewById(R.id.label_duration)

        ContextCompat.getColor(this, R.color.darkBackgroundGray)
        dayToggles.add(
            findViewById<View>(
                R.id.edit_sch_day_1
            ) as ToggleButton
        )
        dayToggles.add(
            findViewById<View>(
                R.id.edit_sch_day_2
            ) as ToggleButton
        )
        dayToggles.add(
            findViewById<View>(
                R.id.edit_sch_day_3
            ) as ToggleButton
        )
        dayToggles.add(
            findViewById<View>(
                R.id.edit_sch_day_4
            ) as ToggleButton
        )
        dayToggles.add(
            findViewById<View>(
                R.id.edit_sch_day_5
            ) as ToggleButton
        )
        dayToggles.add(
            findViewById<View>(
                R.id.edit_sch_day_6
            ) as ToggleButton
        )
        dayToggles.add(
            findViewById<View>(
                R.id.edit_sch_day_7
            ) as ToggleButton
        )
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The action bar's own title is blanked; the separate toolbar_title view shows the
        // screen's label instead.
        supportActionBar!!.title = ""

        // An incoming title prefills the input. In edit mode it is then replaced by the reminder's
        // message.
        val tag = intent.getStringExtra("intent_key_reminder_title")
        if (tag != null && !tag.isBlank()) {
            titleInput?.setText(tag)
        }
        //decide whether to edit or create new reminder
        if (reminder != null) { //Edit mode
            val textView =
                findViewById<View>(R.id.toolbar_title) as TextView
            textView.setText(R.string.edit)
            hour = reminder!!.hour
            minute = reminder!!.minute
            // The reminder stores seconds, so 3600 becomes 60 minutes here.
            duration = reminder!!.duration / 60
            durationSubject.onNext(duration)
            titleInput?.setText(reminder!!.message)
            for (i2 in 0..6) {
                if (reminder!!.daysOfWeek.contains(i2 + 1)) {
                    val day = dayToggles[i2]
                    day.isChecked = true
                }
            }
            val focusLockCheck = findViewById<CheckBox>(
                R.id.cbFocusLock
            )
            focusLockCheck.isChecked = reminder!!.isFullLock
            refreshTimeLabels()
        } else { //New reminder
            // Defaults for a new reminder are set once purchaser info arrives: the current clock
            // time, 60 minutes for premium or 40 otherwise, and all seven days on. Until then the
            // labels stay unfilled.
            Purchases.sharedInstance.getPurchaserInfoWith { purchaserInfo ->
                val isPremium: Boolean = !purchaserInfo.entitlements.active.isEmpty()
                val cal = Calendar.getInstance()
                hour = cal[Calendar.HOUR_OF_DAY]
                minute = cal[Calendar.MINUTE]
                duration = if (isPremium) {
                    60
                } else {
                    40
                }
                durationSubject.onNext(duration)
                for (i1 in 0..6) {
                    val day: ToggleButton = dayToggles[i1]
                    day.isChecked = true
                }
                refreshTimeLabels()
            }
        }
    }

    /**
     * The menu is inflated only in edit mode, so a new reminder shows no menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (reminder != null) {
            menuInflater.inflate(R.menu.menu_schedule, menu)
        }
        return true
    }

    /**
     * Releases the duration and day-selection subscriptions so they no longer touch this
     * activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        when (item.itemId) {
            // Deletion waits for confirmation in a warning dialog. ConfirmDeletionListener does
            // the removal.
            R.id.action_delete -> {
                //prompt user for deleting
                val notice = MessageDialog.create(
                    this,
                    MessageDialog.DialogState.Warning
                )
                notice.setTitleText(this.getString(R.string.stuff_remove_title))
                notice.setMessageHtml(this.getString(R.string.stuff_remove_body))
                notice.setSecondaryButton(this.getString(R.string.stuff_remove_cancel), null)
                notice.setPrimaryButton(
                    this.getString(R.string.yes),
                    ConfirmDeletionListener()
                )
                notice.show()
                handled = true
            }
            // Saving from the toolbar goes through onBackPressed and saveReminder directly,
            // without the permission dialogs that checkFocusLockAndSave shows.
            R.id.action_save -> {
                saveOnBack = true
                onBackPressed()
                handled = true
            }
            else -> {
                handled = super.onOptionsItemSelected(item)
            }
        }
        return handled
    }

    /**
     * Resumes a save that was waiting on system settings. needsRefresh retries only once usage
     * access is granted. hasNotifications, set before the overlay permission prompt, retries in
     * every case. Each flag is cleared before the retry, so it acts once.
     */
    override fun onResume() {
        super.onResume()
        if (UserSession.getInstance().needsRefresh) {
            UserSession.getInstance().needsRefresh = false
            if (FullLockService.hasUsageAccess(this)) {
                checkFocusLockAndSave()
            }
        }
        if (UserSession.getInstance().hasNotifications) {
            UserSession.getInstance().hasNotifications = false
            checkFocusLockAndSave()
        }
    }

    /**
     * Reduces the seven day states to one Boolean that is true when any day is on. For example,
     * only Friday on gives true, and all off gives false.
     */
    private object DaySelectionCombiner :
        Function7<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> {
        //True when at least one day is selected.
        override fun apply(
            day1: Boolean,
            day2: Boolean,
            day3: Boolean,
            day4: Boolean,
            day5: Boolean,
            day6: Boolean,
            day7: Boolean
        ): Boolean {
            return booleanArrayOf(
                day1,
                day2,
                day3,
                day4,
                day5,
                day6,
                day7
            ).any{ it }
        }
    }

    /**
     * Removes the edited reminder from the shared list, saves the list, and reschedules the
     * remaining alarms. It then leaves without saving and records the deletion.
     */
    private inner class ConfirmDeletionListener : MessageDialog.ButtonListener {
        override fun onPressed(dialog: MessageDialog) {
            dialog.dismiss()
            ReminderManager.reminders.remove(reminder)
            ReminderManager.saveToUserPrefs()
            ReminderManager.RescheduleReminders(this@EditScheduleActivity)
            saveOnBack = false
            onBackPressed()
            Analytics.track(Analytics.Event("schedule_delete"))
        }
    }

    /**
     * Closes the warning without saving. A single shared object is enough because it keeps no
     * state.
     */
    private object DismissWarningListener : MessageDialog.ButtonListener {
        override fun onPressed(dialog: MessageDialog) {
            dialog.dismiss()
        }
    }
}
