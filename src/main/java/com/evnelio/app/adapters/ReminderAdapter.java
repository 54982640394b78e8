/*
 * Binds a list of Reminder objects to expandable RecyclerView rows and turns each row interaction
 * into an edit of that reminder, the saved reminder list and its daily alarm. Each bind wires
 * handlers for the on/off switch, weekday buttons, name field, expand and collapse, and delete,
 * and every handler captures that row's position and Reminder. Changing the time takes two steps:
 * a tap records the row in editingPos, then the radial time picker (through onTimeSet) or a direct
 * call opens FlipOffTimeSelect, whose GO button rebuilds the reminder at editingPos. Alarms are
 * repeating daily broadcasts to Alarms.ShowReminder keyed by the reminder's alarmID, so cancelling
 * and rescheduling both rebuild that PendingIntent.
 */
package com.evnelio.app.adapters;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialog;
import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.activities.remindersFragment;
import com.evnelio.app.classes.Alarms;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.DialogHelper;
import com.evnelio.app.classes.Reminder;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Acts both as the list adapter and as the listener for the radial time picker, so a picked time
 * comes back here through onTimeSet.
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ViewHolder> implements RadialTimePickerDialog.OnTimeSetListener {
    /**
     * Backing list that every handler's captured position indexes into; remove shrinks it
     * directly.
     */
    private List<Reminder> mDataset;
    private remindersFragment fragment;
    /**
     * Holds every holder created in onCreateViewHolder, in creation order.
     */
    private List<ViewHolder> views = new ArrayList<>();

    /**
     * Caches the views of one list_reminders row. extendedLayout holds the editing controls shown
     * when the row is expanded, and subHeadLayout holds the summary shown when it is collapsed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeTxt,lockTimeTxt,lockTimeTxt2, lockNameTxt, PMorAM;
        public EditText nameTxt;
        /**
         * The watcher currently attached to nameTxt, kept so that the next bind can detach it
         * before changing the text.
         */
        public TextWatcher nameWatcher;
        public RelativeLayout extendedLayout,subHeadLayout;
        public Switch reminderSwitch;
        public ImageButton expandBtn, contractBtn, deleteBtn;
        public LinearLayout reminderLayout;
        public Button btnMon, btnTues, btnWed, btnThu, btnFri, btnSat, btnSun;

        public ViewHolder(View v) {
            super(v);
            extendedLayout = (RelativeLayout)v.findViewById(R.id.layoutExtendedVIew);
            subHeadLayout = (RelativeLayout)v.findViewById(R.id.reminderDetails);
            reminderLayout = (LinearLayout)v.findViewById(R.id.reminderLayout);
            expandBtn = (ImageButton)v.findViewById(R.id.reminderExpandBtn);
            contractBtn = (ImageButton)v.findViewById(R.id.reminderContractBtn);
            timeTxt = (TextView)v.findViewById(R.id.reminderTimeTxt);
            reminderSwitch = (Switch)v.findViewById(R.id.reminderSwitch);
            nameTxt = (EditText)v.findViewById(R.id.reminderNameTxt);
            deleteBtn = (ImageButton)v.findViewById(R.id.reminderDeleteBtn);
            lockTimeTxt = (TextView)v.findViewById(R.id.reminderLockTimeTxt);
            lockTimeTxt2 = (TextView)v.findViewById(R.id.reminderLockTimeTxt2);
            lockNameTxt = (TextView)v.findViewById(R.id.reminderLockNameTxt);
            PMorAM = (TextView)v.findViewById(R.id.reminderPMorAM);
            btnSun = (Button)v.findViewById(R.id.btnSun);
            btnMon = (Button)v.findViewById(R.id.btnMon);
            btnTues = (Button)v.findViewById(R.id.btnTues);
            btnWed = (Button)v.findViewById(R.id.btnWed);
            btnThu = (Button)v.findViewById(R.id.btnThu);
            btnFri = (Button)v.findViewById(R.id.btnFri);
            btnSat = (Button)v.findViewById(R.id.btnSat);
        }
    }

    public ReminderAdapter(List<Reminder> myDataset, remindersFragment fragment) {
        mDataset = myDataset;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row gets its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_reminders, parent, false);
        ViewHolder vh = new ViewHolder(v);
        views.add(vh);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every listener below captures this Reminder and this position. They are rebuilt on each
        // bind, so a recycled holder does not keep the handlers of the row it showed before.
        final Reminder r = mDataset.get(position);
        holder.timeTxt.setText(r.toString(fragment.getActivity()));
        holder.lockTimeTxt.setText(r.BlockTimeToString(fragment.getActivity()) + " - " + r.DaysToString(fragment.getActivity()));
        holder.lockTimeTxt2.setText(r.BlockTimeToString(fragment.getActivity()));
        // The name label appears only for a custom name. A name equal to the default dialog title
        // counts as unnamed, and the label is removed from the layout.
        if(!r.name.equals(fragment.getString(R.string.reminderDiagTitle))){
            holder.lockNameTxt.setText(r.name);
            holder.lockNameTxt.setVisibility(View.VISIBLE);
        }else {
            holder.lockNameTxt.setVisibility(View.GONE);
        }
        holder.PMorAM.setText(r.PMorAM(fragment.getActivity()));

        holder.timeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // editingPos is shared by all rows and is read later by the dialog's GO button, so
                // it must be set before the dialog opens; the last row tapped wins.
                editingPos = position;
                // The hosting activity must be a FragmentActivity, because the picker is shown as
                // a support dialog fragment.
                FragmentManager fm = ((FragmentActivity)(fragment.getActivity())).getSupportFragmentManager();
                DateTime now = DateTime.now();

                // The picker opens at the current time, not at the reminder's time. Its result
                // arrives in onTimeSet, which goes on to the duration dialog.
                RadialTimePickerDialog.newInstance(ReminderAdapter.this, now.getHourOfDay(), now.getMinuteOfHour(), DateFormat.is24HourFormat(fragment.getActivity())).show(fm, "");
            }
        });

        holder.lockTimeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingPos = position;
                // Passes the reminder's own hour and minutes, so this path changes only the block
                // duration and keeps the start time.
                FlipOffTimeSelect(r.hour, r.minutes);
            }
        });

        holder.lockTimeTxt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editingPos = position;
                FlipOffTimeSelect(r.hour, r.minutes);
            }
        });

        // One handler serves all seven weekday buttons. Each button's tag is the key it reads and
        // writes in r.days, so the tags set below must match the map's keys.
        View.OnClickListener dayClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.hasPremium()) {
                    String day = v.getTag().toString();
                    // Flips the day and repaints the button: a cleared day gets the white circle
                    // with accent text, and a selected day gets the filled circle with white text,
                    // the same styles setInitialDayButton uses.
                    if (r.days.get(day)) {
                        r.days.put(day, false);
                        v.setBackgroundResource(R.drawable.circle_button_white);
                        ((Button) v).setTextColor(fragment.getResources().getColor(R.color.accent));
                    } else {
                        r.days.put(day, true);
                        v.setBackgroundResource(R.drawable.circle_button);
                        ((Button) v).setTextColor(fragment.getResources().getColor(R.color.white));
                    }

                    // Saves after every toggle. No alarm is rescheduled here, so the day set
                    // matters only to code that reads the saved reminders.
                    Reminder.saveReminders(fragment.getActivity());
                }else{
                    // Without premium the day state is left unchanged and only the upgrade alert
                    // is shown.
                    DiagBuilder.showPremiumAlert(fragment.getActivity(), fragment.getString(R.string.premium_schedule_custom));
                }
            }
        };
        holder.btnSun.setOnClickListener(dayClick);
        holder.btnSun.setTag("Sun");
        // Each button gets its tag before setInitialDayButton runs, because that method reads the
        // tag to find the day.
        setInitialDayButton(holder.btnSun, position);
        holder.btnMon.setOnClickListener(dayClick);
        holder.btnMon.setTag("Mon");
        setInitialDayButton(holder.btnMon, position);
        holder.btnTues.setOnClickListener(dayClick);
        holder.btnTues.setTag("Tue");
        setInitialDayButton(holder.btnTues, position);
        holder.btnWed.setOnClickListener(dayClick);
        holder.btnWed.setTag("Wed");
        setInitialDayButton(holder.btnWed, position);
        holder.btnThu.setOnClickListener(dayClick);
        holder.btnThu.setTag("Thu");
        setInitialDayButton(holder.btnThu, position);
        holder.btnFri.setOnClickListener(dayClick);
        holder.btnFri.setTag("Fri");
        setInitialDayButton(holder.btnFri, position);
        holder.btnSat.setOnClickListener(dayClick);
        holder.btnSat.setTag("Sat");
        setInitialDayButton(holder.btnSat, position);

        holder.expandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.extendedLayout.setVisibility(View.VISIBLE);
                holder.subHeadLayout.setVisibility(View.GONE);
                holder.reminderLayout.setBackgroundColor(fragment.getResources().getColor(R.color.reminderExpandedBG));
                // Rebinds every row. Binding never sets the visibility of extendedLayout, so the
                // expanded or collapsed state lives only in the holder's views.
                notifyDataSetChanged();
            }
        });

        holder.contractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard that nameTxt may have opened, using that field's window
                // token, before the editing area collapses.
                InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.nameTxt.getWindowToken(), 0);
                holder.extendedLayout.setVisibility(View.GONE);
                holder.subHeadLayout.setVisibility(View.VISIBLE);
                holder.reminderLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white));
                notifyDataSetChanged();
            }
        });

        holder.reminderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body toggles between the expanded and collapsed look, depending
                // on whether extendedLayout is currently gone.
                notifyDataSetChanged();
                InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.nameTxt.getWindowToken(), 0);
                if(holder.extendedLayout.getVisibility() == View.GONE){
                    holder.extendedLayout.setVisibility(View.VISIBLE);
                    holder.subHeadLayout.setVisibility(View.GONE);
                    holder.reminderLayout.setBackgroundColor(fragment.getResources().getColor(R.color.reminderExpandedBG));
                }else{
                    holder.extendedLayout.setVisibility(View.GONE);
                    holder.subHeadLayout.setVisibility(View.VISIBLE);
                    holder.reminderLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white));
                }
            }
        });

        // The old listener is detached first so that setChecked below cannot fire a recycled row's
        // handler. Otherwise a plain redraw would schedule or cancel an alarm and save.
        holder.reminderSwitch.setOnCheckedChangeListener(null);
        if(r.active){
            holder.reminderSwitch.setChecked(true);
        }else{
            // An inactive reminder shows its time in light gray; the switch handler changes it to
            // the accent color when the reminder is enabled.
            holder.timeTxt.setTextColor(fragment.getResources().getColor(R.color.bpLight_gray));
            holder.reminderSwitch.setChecked(false);
        }
        holder.reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Intent reminderIntent = new Intent(fragment.getActivity(), Alarms.ShowReminder.class);
                // The index extra tells the receiver which reminder fired. It is -1 if r is no
                // longer in MyApplication.reminders.
                reminderIntent.putExtra("index", MyApplication.reminders.indexOf(r));
                // Request code r.alarmID ties this PendingIntent to the reminder, so the enable
                // and disable branches address the same alarm.
                PendingIntent piReminder = PendingIntent.getBroadcast(fragment.getActivity(), r.alarmID,
                        reminderIntent, 2);
                AlarmManager am = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
                if(isChecked){
                    //Enable alarm
                    holder.timeTxt.setTextColor(fragment.getResources().getColor(R.color.accent));
                    // Finds the next time the reminder is due: today at hour:minutes with seconds
                    // set to zero, or tomorrow if that moment has passed. For example, at 14:00 a
                    // 09:30 reminder first fires tomorrow at 09:30 and then every 24 hours.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, r.hour);
                    calendar.set(Calendar.MINUTE, r.minutes);
                    calendar.set(Calendar.SECOND, 0);
                    if(calendar.getTimeInMillis() < System.currentTimeMillis()){
                        calendar.add(Calendar.DATE, 1);
                    }
                    am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, piReminder);
                    r.active = true;
                    Reminder.saveReminders(fragment.getActivity());
                    // The analytics label is the 1-based row number.
                    GoogleAnalyticsHelper.Action("Reminders", "Enabled", String.valueOf(position + 1));
                }else{
                    //Disable alarm
                    holder.timeTxt.setTextColor(fragment.getResources().getColor(R.color.bpLight_gray));
                    // AlarmManager matches on the PendingIntent's intent and request code, not on
                    // its extras. A freshly built PendingIntent with the same alarmID therefore
                    // cancels the scheduled alarm.
                    am.cancel(piReminder);
                    r.active = false;
                    Reminder.saveReminders(fragment.getActivity());
                    GoogleAnalyticsHelper.Action("Reminders", "Disabled", String.valueOf(position + 1));
                }
            }
        });

        // The previous watcher is removed before setText so that filling the field does not save
        // anything. The new watcher then captures this bind's position.
        holder.nameTxt.removeTextChangedListener(holder.nameWatcher);
        holder.nameTxt.setText(r.name);
        holder.nameTxt.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    // Looks the reminder up again by the captured position instead of using r, and
                    // saves the whole list on every keystroke. Any exception is discarded, for
                    // example when the position is past the end after a removal.
                    Reminder r = mDataset.get(position);
                    r.name = s.toString();
                    Reminder.saveReminders(fragment.getActivity());
                }catch (Exception e){

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the YES button acts. NO matches no case and just closes the dialog.
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                GoogleAnalyticsHelper.Action("Reminders", "Deleted", r.toString(fragment.getActivity()));
                                // Uses the position captured at bind time. remove rebinds all rows
                                // afterwards, so the rows below receive their shifted positions.
                                remove(position);
                                break;

                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setMessage(fragment.getString(R.string.remindersConfirmDelete)).setPositiveButton(fragment.getString(R.string.YES), dialogClickListener)
                        .setNegativeButton(fragment.getString(R.string.NO), dialogClickListener).show();
            }
        });
    }

    /**
     * Paints unselected days as white with accent text, and selected days as filled with white
     * text.
     */
    private void setInitialDayButton(Button btn, int position){
        // The map value is unboxed, so r.days must hold an entry for every tag before the row is
        // bound.
        Reminder r = mDataset.get(position);
        String day = btn.getTag().toString();
        if(!r.days.get(day)){
            r.days.put(day, false);
            btn.setBackgroundResource(R.drawable.circle_button_white);
            btn.setTextColor(fragment.getResources().getColor(R.color.accent));
        }else{
            btn.setBackgroundResource(R.drawable.circle_button);
            btn.setTextColor(fragment.getResources().getColor(R.color.white));
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Row index the duration dialog will edit. The time and duration click handlers set it before
     * FlipOffTimeSelect opens, and only the dialog's GO handler reads it.
     */
    private int editingPos;

    @Override
    public void onTimeSet(RadialTimePickerDialog radialTimePickerDialog, int hours, int minutes) {
        // Passes the newly picked start time on; the duration chosen in the next dialog completes
        // the edit.
        FlipOffTimeSelect(hours, minutes);
    }

    /**
     * Shows the duration dialog for a reminder that starts at hours:minutes. Choosing a preset
     * rewrites the three custom pickers (hours 0 to 11, tens of minutes 0 to 5, minutes 0 to 9),
     * so they always hold the chosen duration; GO reads only the custom pickers.
     */
    public void FlipOffTimeSelect(final int hours, final int minutes) {
        final Activity context = fragment.getActivity();
        LayoutInflater inflater = context.getLayoutInflater();
        final View content = inflater.inflate(R.layout.diag_block, null);
        final android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.timeSelectTitle));
        dialog.setMessage(context.getString(R.string.timeSelectDesc));
        dialog.setView(content);
        dialog.setCancelable(true);

        final NumberPicker picker = (NumberPicker) content.findViewById(R.id.diagTimePicker);
        picker.setMinValue(0);
        // Eleven presets, indices 0 to 10, one for each displayed string below.
        picker.setMaxValue(10);
        picker.setDisplayedValues(new String[]{context.getString(R.string.timeSelect0),
                context.getString(R.string.timeSelect1),
                context.getString(R.string.timeSelect2),
                context.getString(R.string.timeSelect3),
                context.getString(R.string.timeSelect10),
                context.getString(R.string.timeSelect4),
                context.getString(R.string.timeSelect5),
                context.getString(R.string.timeSelect6),
                context.getString(R.string.timeSelect7),
                context.getString(R.string.timeSelect8),
                context.getString(R.string.timeSelect9),});
        // Starts on preset 0. That is why minutes2NP starts at 2: the custom pickers begin at 0 h
        // 02 min, which is preset 0's value.
        picker.setValue(0);
        // Blocks focus on the picker's text field so the value cannot be typed in.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        final NumberPicker hoursNP = (NumberPicker) content.findViewById(R.id.blockNumPickerHours);
        hoursNP.setMinValue(0);
        hoursNP.setMaxValue(11);
        hoursNP.setValue(0);
        hoursNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final NumberPicker minutes1NP = (NumberPicker) content.findViewById(R.id.blockNumPickerMinutes1);
        minutes1NP.setMinValue(0);
        minutes1NP.setMaxValue(5);
        minutes1NP.setValue(0);
        minutes1NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final NumberPicker minutes2NP = (NumberPicker) content.findViewById(R.id.blockNumPickerMinutes2);
        minutes2NP.setMinValue(0);
        minutes2NP.setMaxValue(9);
        minutes2NP.setValue(2);
        minutes2NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Button switchBtn = (Button)content.findViewById(R.id.diagLockSwitchBtn);
        final LinearLayout layout = (LinearLayout)content.findViewById(R.id.diagLockLayout);
        // Premium users can switch between the preset list and the custom hour and minute pickers.
        // Other users get a toast and stay on the presets.
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyApplication.hasPremium()) {
                    if (layout.getVisibility() == View.GONE) {
                        layout.setVisibility(View.VISIBLE);
                        picker.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.GONE);
                        picker.setVisibility(View.VISIBLE);
                    }
                }else{
                    Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.premium_time_full), Toast.LENGTH_SHORT).show();
                }
            }
        });

        final TextView upgradeTxt = (TextView)content.findViewById(R.id.diagUpgradeTxt);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Clears all three custom pickers, then sets the digits for the chosen preset.
                // Preset 0 is 2 min, 1 is 15 min, 2 is 30 min, 3 is 1 h and 4 is 8 h. Presets 5 to
                // 10 give newVal minus 2 hours, so 5 is 3 h and 10 is 8 h.
                hoursNP.setValue(0);
                minutes1NP.setValue(0);
                minutes2NP.setValue(0);
                switch (newVal) {
                    case 0:
                        minutes2NP.setValue(2);
                        break;
                    case 1:
                        minutes1NP.setValue(1);
                        minutes2NP.setValue(5);
                        break;
                    case 2:
                        minutes1NP.setValue(3);
                        break;
                    case 3:
                        hoursNP.setValue(1);
                        break;
                    case 4:
                        hoursNP.setValue(8);
                        break;
                    default:
                        hoursNP.setValue(newVal-2);
                        break;
                }
                DialogHelper.showUpgradeText(hoursNP, minutes1NP, minutes1NP, upgradeTxt);
            }
        });

        dialog.setPositiveButton(context.getString(R.string.GO), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The duration in minutes is hours times 60 plus the two minute digits. For
                // example, 1 h with digits 3 and 0 gives 60 + 30 = 90.
                int hoursToBlock = hoursNP.getValue();
                int minutesToBlock = (minutes1NP.getValue() * 10) + minutes2NP.getValue();
                int time = (hoursToBlock * 60) + minutesToBlock;
                // A zero duration does nothing, and the dialog simply closes.
                if(time > 0) {
                    // Free users may choose up to 60 minutes, or exactly 480 (eight hours, as
                    // preset 4 gives). Anything else, such as 90, shows the premium alert instead
                    // of saving.
                    if(!MyApplication.hasPremium() && time > 60 && time != 480){
                        DiagBuilder.showPremiumAlert(context, fragment.getString(R.string.premium_time));
                    }else {
                        //Delete old alarm
                        Reminder r = mDataset.get(editingPos);
                        // The scheduled alarm is cancelled through the old reminder's alarmID
                        // before the object is replaced, because after the swap only the new
                        // reminder is reachable.
                        Intent reminderIntent = new Intent(fragment.getActivity(), Alarms.ShowReminder.class);
                        reminderIntent.putExtra("index", MyApplication.reminders.indexOf(r));
                        PendingIntent piReminder = PendingIntent.getBroadcast(fragment.getActivity(), r.alarmID,
                                reminderIntent, 2);
                        AlarmManager am = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
                        am.cancel(piReminder);

                        dialog.dismiss();
                        Reminder old = r;
                        // Builds a new reminder from the picked start time and the duration and
                        // keeps the active flag; the name and days are copied over next.
                        r = new Reminder(fragment.getActivity(), hours, minutes, time, old.active);
                        r.name = old.name;
                        r.days.putAll(old.days);
                        // Replaces the entry in MyApplication.reminders at editingPos, the same
                        // index used to read from mDataset, then saves and rebinds.
                        MyApplication.reminders.set(editingPos, r);
                        Reminder.saveReminders(context);
                        notifyDataSetChanged();

                        //Add new alarm
                        reminderIntent = new Intent(context, Alarms.ShowReminder.class);
                        reminderIntent.putExtra("index", MyApplication.reminders.indexOf(r));
                        piReminder = PendingIntent.getBroadcast(context, r.alarmID,
                                reminderIntent, 2);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, r.hour);
                        calendar.set(Calendar.MINUTE, r.minutes);
                        calendar.set(Calendar.SECOND, 0);
                        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // Uses the same rule as the switch: the alarm starts tomorrow if the start
                        // time has already passed today.
                        if(calendar.getTimeInMillis() < System.currentTimeMillis()){
                            calendar.add(Calendar.DATE, 1);
                        }
                        // An inactive reminder gets no alarm; turning its switch on later
                        // schedules one.
                        if(r.active){
                            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, piReminder);
                        }

                        // The analytics action includes the 1-based row number.
                        GoogleAnalyticsHelper.Action("Reminders", "Changed " + (editingPos + 1), r.toString(fragment.getActivity()));
                    }
                }
            }
        });

        // Cancel does nothing beyond closing the dialog.
        dialog.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.show();
    }

    public void remove(int position) {
        // The reminder is fetched before removal because its alarmID is needed to rebuild and
        // cancel the PendingIntent.
        Reminder r = mDataset.get(position);
        Intent reminderIntent = new Intent(fragment.getActivity(), Alarms.ShowReminder.class);
        reminderIntent.putExtra("index", MyApplication.reminders.indexOf(r));
        PendingIntent piReminder = PendingIntent.getBroadcast(fragment.getActivity(), r.alarmID,
                reminderIntent, 2);
        AlarmManager am = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
        am.cancel(piReminder);
        // Removes the entry from mDataset, rebinds all rows so their captured positions refresh,
        // then saves the shortened list.
        mDataset.remove(position);
        notifyDataSetChanged();
        Reminder.saveReminders(fragment.getActivity());
    }
}
