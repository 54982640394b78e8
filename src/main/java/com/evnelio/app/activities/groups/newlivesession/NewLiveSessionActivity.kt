/*
 * Lets a user schedule a live session for a group, or edit one, by choosing a tag, a goal
 * duration, a start date and time, and optional recurring weekdays. onCreate reads the group code,
 * member count and edit flag from the intent, then setUpViews wires each widget so that every
 * change is written into NewLiveSessionViewModel. That view model is retained across recreation
 * and holds the selected date, tag, duration and recurring days. Posting runs validateInput, then
 * a confirmation dialog, then createLiveSession or editLiveSession with this activity as the view.
 * The activity's callbacks show loading and tag errors, and the success dialog closes the screen
 * when it is dismissed.
 */
package com.evnelio.app.activities.groups.newlivesession

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager

import com.evnelio.app.EvnelioApplication
import com.evnelio.app.R
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.dialogs.NumberPickers
import com.evnelio.app.dialogs.listeners.LiveSessionView
import com.evnelio.app.network.models.CreateLiveSessionResponse
import com.evnelio.app.network.models.LiveSession
import com.evnelio.app.util.formatCalendar
import com.evnelio.app.util.goneAll
import com.evnelio.app.util.isCalendarToday
import com.evnelio.app.util.parseUtcJsDate
import com.evnelio.app.util.showAll
import com.evnelio.app.util.toCalendar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding2.widget.RxTextView

import java.util.Calendar

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.customview.customView

import kotlinx.android.synthetic.main.activity_new_live_session.*

import org.apache.commons.lang3.StringEscapeUtils

class NewLiveSessionActivity : AppCompatActivity(), LiveSessionView, NewLiveSessionView {

    /**
     * Assigned in onCreate only after the intent's group code has been checked as non-blank, and
     * passed to both the create and edit calls.
     */
    private lateinit var groupCode: String
    private lateinit var viewModel: NewLiveSessionViewModel

    /**
     * Read from the intent in onCreate. It picks the screen title, whether fields are prefilled,
     * and whether confirming creates or edits.
     */
    private var editMode: Boolean = false
    /**
     * Read from the intent only in edit mode. If it is null there, confirming the dialog just
     * dismisses it and sends nothing.
     */
    private var liveSessionId: String? = null
    private val disposables = CompositeDisposable()
    private lateinit var loadingDialog: MessageDialog
    /**
     * Shown in the confirmation prompt; stays 1 when the intent carries no count.
     */
    private var groupMemberCount = 1
    /**
     * True when the activity is restored from saved state, so initDateTimePickers does not push
     * the retained selectedDate forward by a second hour.
     */
    private var isRecreated = false

    // Day toggles map to indices 0 (Sunday) through 6 (Saturday)
    private fun bindDayToggles() {
        // Each toggle adds its index to viewModel.recurringDays when checked and removes it when
        // unchecked, then rebuilds the summary label so the text follows the current set of days.
        edit_sch_day_1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.recurringDays.add(0)
            } else {
                viewModel.recurringDays.remove(0)
            }
            updateRecurringDaysLabel()
        }
        edit_sch_day_2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.recurringDays.add(1)
            } else {
                viewModel.recurringDays.remove(1)
            }
            updateRecurringDaysLabel()
        }
        edit_sch_day_3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.recurringDays.add(2)
            } else {
                viewModel.recurringDays.remove(2)
            }
            updateRecurringDaysLabel()
        }
        edit_sch_day_4.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.recurringDays.add(3)
            } else {
                viewModel.recurringDays.remove(3)
            }
            updateRecurringDaysLabel()
        }
        edit_sch_day_5.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.recurringDays.add(4)
            } else {
                viewModel.recurringDays.remove(4)
            }
            updateRecurringDaysLabel()
        }
        edit_sch_day_6.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.recurringDays.add(5)
            } else {
                viewModel.recurringDays.remove(5)
            }
            updateRecurringDaysLabel()
        }
        edit_sch_day_7.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.recurringDays.add(6)
            } else {
                viewModel.recurringDays.remove(6)
            }
            updateRecurringDaysLabel()
        }
    }

    /**
     * Builds a non-cancelable confirmation dialog whose text comes from selectedDate and
     * groupMemberCount. Only its confirm button starts the network call.
     */
    @SuppressLint("SetTextI18n")
    private fun showPostConfirmationDialog() {
        val dialog = MaterialDialog(this)
                .customView(R.layout.dialog_post_live_session_confirmation)
                .cornerRadius(14f)

        val view = dialog.getCustomView()
        val titleTextView = view.findViewById<TextView>(R.id.txtConfirmationTitle)
        titleTextView.text = "Post this event?"

        val calendar = viewModel.selectedDate
        // A date that falls on the current day reads "today"; otherwise it uses the pattern
        // dd/MM/yy, e.g. 5 March 2024 gives "05/03/24".
        val date = if (calendar.isCalendarToday()) "today" else viewModel.selectedDate.formatCalendar("dd/MM/yy")
        val promptTextView = view.findViewById<TextView>(R.id.txtConfirmationMembercount)
        promptTextView.text = "Event will be scheduled for $date @" +
                "${viewModel.selectedDate.formatCalendar("hh:mma")}. All $groupMemberCount " +
                "members will be notified."


        val postButton = view.findViewById<Button>(R.id.btnConfirmationYes)
        postButton.text = "Post event"

        // The dialog is dismissed before the request starts. Edit mode needs liveSessionId, and
        // create mode needs only the group code.
        view.findViewById<Button>(R.id.btnConfirmationYes).setOnClickListener {
            dialog.dismiss()
            if (!editMode) {
                viewModel.createLiveSession(this, groupCode)
            } else {
                liveSessionId?.let { id ->
                    viewModel.editLiveSession(this, groupCode, id)
                }
            }
        }

        // Because of cancelable(false) below, this button is the only way to close the dialog
        // without posting.
        view.findViewById<Button>(R.id.button_top).setOnClickListener { view ->
            dialog.dismiss()
        }

        dialog.cancelable(false)
        dialog.show()
    }

    private fun showRecurringSection() {
        // Animates the visibility change of both views inside container.
        TransitionManager.beginDelayedTransition(container)
        showAll(views = listOf(
                txtRecurringDaysLabel,
                layout_recurring_section
        ))
    }

    /**
     * Shows the success result for both create and edit. The tag is unescaped because it is stored
     * Java-escaped.
     */
    private fun showLiveSessionCreatedDialog(liveSession: LiveSession, editMode: Boolean) {
        val startTime = liveSession.startTime.parseUtcJsDate()?.toCalendar()
        val dialog = MessageDialog.create(this, MessageDialog.DialogState.Success)
        // Any dismissal of this dialog, including the Done button, finishes the activity.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            finish()
        })
        dialog.setTitleText(if (editMode) "Live session edited successfull" else "Live session created")
        // duration is divided by 3600 for the hours figure, e.g. 7200 gives 2. The date and time
        // come from parsing the server's startTime.
        dialog.setMessageText("Goal: #${StringEscapeUtils.unescapeJava(liveSession.tag)} for " +
                "${liveSession.duration / 60 / 60}h on " +
                "${startTime?.run { formatCalendar("dd MMM") }} " +
                "@${startTime?.run { formatCalendar("hh:mma") }} scheduled")
        dialog.setPrimaryButton(getString(R.string.done), MessageDialog.ButtonListener {
            it.dismiss()
        })
        dialog.setDismissable(true)
        dialog.show()
    }

    private fun hideRecurringSection() {
        TransitionManager.beginDelayedTransition(container)
        goneAll(views = listOf(
                txtRecurringDaysLabel,
                layout_recurring_section
        ))
    }

    private fun initDateTimePickers() {
        // Local seed for the pickers' initial values: now plus one hour.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR, 1)
        // On first creation both calendars are moved one hour ahead so the default start time is
        // not in the past. Adding to HOUR rolls over into the next day when needed.
        if (!isRecreated) {
            viewModel.selectedDate.add(Calendar.HOUR, 1)
        }
        txtNewSessionDate.text = viewModel.selectedDate.formatCalendar("MMM dd, yyyy")
        txtNewSessionTime.text = viewModel.selectedDate.formatCalendar("'@'hh:mma")

        txtNewSessionDate.setOnClickListener {
            // The picker opens at the local calendar's date, and the chosen date is written into
            // viewModel.selectedDate.
            DatePickerDialog(this, R.style.CustomPickersStyle,
                    DatePickerDialog.OnDateSetListener { _, year, month, day ->
                        viewModel.selectedDate.set(Calendar.YEAR, year)
                        viewModel.selectedDate.set(Calendar.MONTH, month)
                        viewModel.selectedDate.set(Calendar.DAY_OF_MONTH, day)
                        txtNewSessionDate.text = viewModel.selectedDate.formatCalendar("MMM dd, yyyy")
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        txtNewSessionTime.setOnClickListener {
            // The false argument makes this a 12-hour picker. The chosen hour still arrives as 0
            // to 23 and is stored with HOUR_OF_DAY.
            TimePickerDialog(this, R.style.CustomPickersStyle,
                    TimePickerDialog.OnTimeSetListener { _, hours, minutes ->
                        viewModel.selectedDate.set(Calendar.HOUR_OF_DAY, hours)
                        viewModel.selectedDate.set(Calendar.MINUTE, minutes)
                        txtNewSessionTime.text = viewModel.selectedDate.formatCalendar("'@'hh:mma")
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), false).show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpViews() {
        imvCloseNewLiveSession.setOnClickListener {
            finish()
        }
        // Each text change is stored escaped in viewModel.tag. RxBinding also emits the current
        // text on subscribe, so the tag is set right away.
        val tagNameChanges = RxTextView.textChanges(edtLiveTag)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    it.toString()
                }
                .subscribe {
                    // The tag is stored Java-escaped
                    val escapedString = StringEscapeUtils.escapeJava(it)
                    viewModel.tag = escapedString
                }
        // Held until onDestroy disposes it.
        disposables.addAll(tagNameChanges)
        EvnelioApplication.setImmersiveStatusBar(imvCloseNewLiveSession, this, ContextCompat.getColor(this, R.color.black))

        txtNewSessionDate.paintFlags = txtNewSessionDate.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Copies the date view's flags, which already include the underline set on the line above,
        // so both views are underlined.
        txtNewSessionTime.paintFlags = txtNewSessionDate.paintFlags

        // Must run after onCreate has set isRecreated.
        initDateTimePickers()
        // The recurring section starts hidden and appears only when the checkbox is checked.
        hideRecurringSection()
        checkbox_recurring_event.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showRecurringSection()
            } else {
                hideRecurringSection()
            }
            updateRecurringDaysLabel()
            viewModel.isRecurring = isChecked
        }

        layoutNewSessionGoalDuration.setOnClickListener {
            // Opens the duration picker preselected with the current goal hours and minutes.
            NumberPickers.newInstance(activity = this,
                    selectedHours = viewModel.goalHours, selectedMinutes = viewModel.goalMinutes,
                    minHours = 0, minMinutes = 1)
                    .show(supportFragmentManager, "NUMBER_PICKER")
        }

        bindDayToggles()
        button_post.setOnClickListener {
            // The confirmation dialog only appears when validateInput returns true.
            if (viewModel.validateInput(this)) {
                showPostConfirmationDialog()
            }
        }

        if (editMode) {
            // Edit mode prefills from intent extras. The duration extra is taken as whole hours
            // (default 1) with zero minutes. setText fires the textChanges subscription, which
            // stores the escaped tag.
            liveSessionId = intent.getStringExtra("intent_key_edit_live_session_id")
            txtNewLiveSessionTitle.text = "Edit live session"
            val tag = intent.getStringExtra("intent_key_edit_live_tag") ?: ""
            val duration = intent.getIntExtra("intent_key_edit_duration", 1)
            viewModel.goalHours = duration
            viewModel.goalMinutes = 0
            viewModel.tag = tag
            edtLiveTag.setText(tag)
            setGoalDuration(viewModel.goalHours, viewModel.goalMinutes)
        }
    }

    /**
     * Stores the duration and renders it as hours then minutes, skipping zero parts: 1 and 30
     * gives "1h30m", 0 and 45 gives "45m", and 0 and 0 gives an empty label.
     */
    override fun setGoalDuration(hours: Int, minutes: Int) {
        viewModel.goalHours = hours
        viewModel.goalMinutes = minutes
        val str = StringBuilder("")
        if (hours > 0) {
            str.append(hours.toString())
            str.append("h")
        }
        if (minutes > 0) {
            str.append(minutes.toString())
            str.append("m")
        }
        txtNewSessionGoalDuration.text = str.toString()
    }

    @SuppressLint("SetTextI18n")
    fun updateRecurringDaysLabel() {
        TransitionManager.beginDelayedTransition(container)
        if (viewModel.recurringDays.isNotEmpty()) {
            val str = StringBuilder("")
            // All seven indices present collapse to "Daily " in place of a day list.
            if (viewModel.recurringDays.size == 7) {
                str.append("Daily ")
            } else {
                str.append("Every ")
                viewModel.recurringDays.forEachIndexed { index, day ->
                    when (day) {
                        0 -> str.append("Sun")
                        1 -> str.append("Mon")
                        2 -> str.append("Tue")
                        3 -> str.append("Wed")
                        4 -> str.append("Thu")
                        5 -> str.append("Fri")
                        6 -> str.append("Sat")
                    }
                    // A comma separates the days, and the last day gets a single space before the
                    // time.
                    if (index < viewModel.recurringDays.size - 1) {
                        str.append(", ")
                    } else {
                        str.append(" ")
                    }
                }
            }
            str.append("${viewModel.selectedDate.formatCalendar("'@'h:mma")} " +
                    "starting ${viewModel.selectedDate.formatCalendar("MMM d")}")
            txtRecurringDaysLabel.text = str.toString()
        } else {
            // With no days selected the label is blanked.
            txtRecurringDaysLabel.text = ""
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showInfoToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
        // Skipped once the activity is finishing. Posting to the UI thread lets these callbacks be
        // invoked from any thread.
        if (!isFinishing) {
            runOnUiThread {
                loadingDialog.show()
            }
        }
    }

    override fun showTagError(msg: String) {
        edtLiveTag.error = msg
    }

    override fun hideLoading() {
        if (!isFinishing) {
            runOnUiThread {
                loadingDialog.hide()
            }
        }
    }

    override fun onSessionCreated(response: CreateLiveSessionResponse, editMode: Boolean) {
        showLiveSessionCreatedDialog(response.liveSession, editMode)
    }

    override fun clearTagError() {
        edtLiveTag.error = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_live_session)
        // Defaults to 1 when the extra is absent.
        groupMemberCount = intent.getIntExtra("intent_key_group_member_count", 1)
        // Without a group code the screen closes before loadingDialog, groupCode or viewModel are
        // set. onDestroy touches only disposables, which is initialized at construction.
        if (intent.getStringExtra("intent_key_group_code").isNullOrBlank()) {
            finish()
            return
        }
        loadingDialog = MessageDialog.create(this, MessageDialog.DialogState.Loading).apply {
            setTitleText("Loading")
            setDismissable(false)
        }
        // The non-blank check above guarantees this value is present.
        groupCode = intent.getStringExtra("intent_key_group_code")!!
        viewModel = ViewModelProviders.of(this).get(NewLiveSessionViewModel::class.java)
        editMode = intent.getBooleanExtra("intent_key_new_live_session_edit_mode", false)
        // Must be set before setUpViews, because initDateTimePickers reads it.
        isRecreated = savedInstanceState != null
        setUpViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the tag subscription so it no longer writes to the view model.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Refills the field from the retained view model. The unescaped text passes back through
        // the textChanges subscription, which escapes it again.
        edtLiveTag.setText(StringEscapeUtils.unescapeJava(viewModel.tag))
        // Only checks toggles for days that are already stored and never unchecks any. A toggle
        // whose state actually changes runs its listener from bindDayToggles.
        viewModel.recurringDays.forEach { day ->
            when (day) {
                0 -> edit_sch_day_1.isChecked = true
                1 -> edit_sch_day_2.isChecked = true
                2 -> edit_sch_day_3.isChecked = true
                3 -> edit_sch_day_4.isChecked = true
                4 -> edit_sch_day_5.isChecked = true
                5 -> edit_sch_day_6.isChecked = true
                6 -> edit_sch_day_7.isChecked = true
            }
        }
    }
}
