/*
 * Shows a dialog for choosing a block duration, from a preset list or from custom hour and
 * two-digit minute pickers, and reports the total in minutes through the success callback. The two
 * views are kept in step. Choosing a preset writes its time into the custom pickers, and on
 * opening, the initial time selects the matching preset or else switches to the custom layout.
 * Without premium, only the first seven presets are offered and the custom layout stays locked.
 * Times over two hours other than exactly eight or twelve hours are refused with a premium alert.
 * The last accepted digits are saved to default shared preferences and restored when no time is
 * passed in.
 */
package com.evnelio.app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.classes.DiagBuilder;

public class FlipOff {

    /**
     * Opens with the last saved time and the normal title.
     */
    public static void FlipOffTimeSelect(final Activity context, final DialogActions success, final DialogActions cancel){
        FlipOffTimeSelect(context,-1,-1,-1,success,cancel, false);
    }

    /**
     * Same, with challenge choosing the Challenge title.
     */
    public static void FlipOffTimeSelect(final Activity context, final DialogActions success, final DialogActions cancel, boolean challenge){
        FlipOffTimeSelect(context,-1,-1,-1,success,cancel, challenge);
    }

    /**
     * hours, minutes1 and minutes2 are the hour, tens-of-minutes and units-of-minutes digits;
     * hours of -1 means load the saved values. success and cancel may be null.
     */
    public static void FlipOffTimeSelect(final Activity context, final int hours, final int minutes1, final int minutes2, final DialogActions success, final DialogActions cancel, boolean challenge){
        LayoutInflater inflater = context.getLayoutInflater();
        View content = inflater.inflate(R.layout.diag_block, null);

        AlertDialog.Builder diag = new AlertDialog.Builder(context);
        if (challenge) diag.setTitle(context.getString(R.string.Challenge));
        else diag.setTitle(context.getString(R.string.timeSelectTitle));
        diag.setMessage(context.getString(R.string.timeSelectDesc));
        diag.setView(content);
        diag.setCancelable(true);

        final NumberPicker picker = (NumberPicker) content.findViewById(R.id.diagTimePicker);

        picker.setMinValue(0);
        // Premium shows 12 entries, indices 0 to 11; this order must match the preset mapping
        // below and the switch in the preset listener.
        if (MyApplication.hasPremium()) {
            picker.setMaxValue(11);
            picker.setDisplayedValues(new String[]{
                    context.getString(R.string.timeSelect0),
                    context.getString(R.string.timeSelect1),
                    context.getString(R.string.timeSelect2),
                    context.getString(R.string.timeSelect3),
                    context.getString(R.string.timeSelect4),
                    context.getString(R.string.timeSelectSleep),
                    context.getString(R.string.timeSelectAllDay),
                    context.getString(R.string.timeSelect5),
                    context.getString(R.string.timeSelect6),
                    context.getString(R.string.timeSelect7),
                    context.getString(R.string.timeSelect8),
                    context.getString(R.string.timeSelect9)
            });
        }
        else{
            // Without premium, only indices 0 to 6 exist.
            picker.setMaxValue(6);
            picker.setDisplayedValues(new String[]{
                    context.getString(R.string.timeSelect0),
                    context.getString(R.string.timeSelect1),
                    context.getString(R.string.timeSelect2),
                    context.getString(R.string.timeSelect3),
                    context.getString(R.string.timeSelect4),
                    context.getString(R.string.timeSelectSleep),
                    context.getString(R.string.timeSelectAllDay)
            });
        }
        // Keeps the picker's text field from taking focus, so values are chosen by scrolling
        // rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        final NumberPicker hoursNP = (NumberPicker) content.findViewById(R.id.blockNumPickerHours);
        hoursNP.setMinValue(0);
        hoursNP.setMaxValue(23);
        hoursNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Minutes are split into a tens digit 0 to 5 and a units digit 0 to 9, giving 00 to 59.
        final NumberPicker minutes1NP = (NumberPicker) content.findViewById(R.id.blockNumPickerMinutes1);
        minutes1NP.setMinValue(0);
        minutes1NP.setMaxValue(5);
        minutes1NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        final NumberPicker minutes2NP = (NumberPicker) content.findViewById(R.id.blockNumPickerMinutes2);
        minutes2NP.setMinValue(0);
        minutes2NP.setMaxValue(9);
        minutes2NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Button switchBtn = (Button) content.findViewById(R.id.diagLockSwitchBtn);
        final LinearLayout layout = (LinearLayout) content.findViewById(R.id.diagLockLayout);
        // Toggles between the preset picker and the custom layout; without premium it only shows a
        // toast and nothing changes.
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.hasPremium()) {
                    if (layout.getVisibility() == View.GONE) {
                        layout.setVisibility(View.VISIBLE);
                        picker.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.GONE);
                        picker.setVisibility(View.VISIBLE);
                    }
                }
                else Toast.makeText(context, context.getString(R.string.premium_time_full), Toast.LENGTH_SHORT).show();
            }
        });

        int theHour = hours;
        int the1Min = minutes1;
        int the2Min = minutes2;
        // Only hours is tested for -1, and then both minute digits are replaced as well; the
        // defaults 0, 0, 2 mean 2 minutes, which is preset 0.
        if (theHour == -1) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            theHour = sp.getInt("prevHoursSelected", 0);
            the1Min = sp.getInt("prevMinutes1Selected", 0);
            the2Min = sp.getInt("prevMinutes2Selected", 2);
        }
        hoursNP.setValue(theHour);
        minutes1NP.setValue(the1Min);
        minutes2NP.setValue(the2Min);

        try {
            // Maps the starting time to its preset index; e.g. 1 hour gives 3, and 3 to 7 hours
            // give 7 to 11. Any other time, or an exception, switches to the custom layout through
            // the button, which without premium only shows the toast.
            if (theHour == 0 && the1Min == 0 && the2Min == 2) picker.setValue(0);
            else if (theHour == 0 && the1Min == 1 && the2Min == 5) picker.setValue(1);
            else if (theHour == 0 && the1Min == 3 && the2Min == 0) picker.setValue(2);
            else if (theHour == 1 && the1Min == 0 && the2Min == 0) picker.setValue(3);
            else if (theHour == 2 && the1Min == 0 && the2Min == 0) picker.setValue(4);
            else if (theHour == 8 && the1Min == 0 && the2Min == 0) picker.setValue(5);
            else if (theHour == 12 && the1Min == 0 && the2Min == 0) picker.setValue(6);
            else if (theHour == 3 && the1Min == 0 && the2Min == 0) picker.setValue(7);
            else if (theHour == 4 && the1Min == 0 && the2Min == 0) picker.setValue(8);
            else if (theHour == 5 && the1Min == 0 && the2Min == 0) picker.setValue(9);
            else if (theHour == 6 && the1Min == 0 && the2Min == 0) picker.setValue(10);
            else if (theHour == 7 && the1Min == 0 && the2Min == 0) picker.setValue(11);
            else {
                switchBtn.performClick();
            }
        }
        catch (Exception e){
            switchBtn.performClick();
        }

        // Shown only without premium, when the pickers hold a time that needs premium.
        final TextView upgradeTxt = (TextView)content.findViewById(R.id.diagUpgradeTxt);
        showUpgradeText(hoursNP,minutes1NP,minutes2NP,upgradeTxt);
        // One listener shared by all three custom pickers, so any change rechecks the limit.
        NumberPicker.OnValueChangeListener SwitchListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                showUpgradeText(hoursNP,minutes1NP,minutes2NP,upgradeTxt);
            }
        };
        minutes1NP.setOnValueChangedListener(SwitchListener);
        minutes2NP.setOnValueChangedListener(SwitchListener);
        hoursNP.setOnValueChangedListener(SwitchListener);

        // Resets all three pickers to zero, then writes the preset's time. Indices 7 to 11 fall to
        // default and become hours 3 to 7 through newValue - 4, e.g. 9 gives 5 hours.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                hoursNP.setValue(0);
                minutes1NP.setValue(0);
                minutes2NP.setValue(0);
                switch (newValue) {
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
                        hoursNP.setValue(2);
                        break;
                    case 5:
                        hoursNP.setValue(8);
                        break;
                    case 6:
                        hoursNP.setValue(12);
                        break;
                    default:
                        hoursNP.setValue(newValue - 4);
                        break;
                }
                // setValue called from code does not fire the change listeners, so the upgrade
                // text is refreshed here.
                showUpgradeText(hoursNP,minutes1NP,minutes2NP,upgradeTxt);
            }
        });

        diag.setPositiveButton(context.getString(R.string.GO), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Total in minutes from the three pickers; e.g. 1, 3, 5 gives 60 + 35 = 95.
                int hours = hoursNP.getValue();
                int minutes = (minutes1NP.getValue()*10) + minutes2NP.getValue();
                // time is in minutes
                final int time = (hours*60) + minutes;
                // A zero time runs neither callback.
                if (time > 0) {
                    // Without premium, accepts up to 120 minutes or exactly 480 or 720; e.g. 150
                    // shows the premium alert and success is not called.
                    if (MyApplication.hasPremium() || time <= 2 * 60 || time == 8*60 || time == 12*60) {
                        // Stores the picker digits rather than the preset index; the next opening
                        // reads them when hours is -1.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.putInt("prevHoursSelected", hoursNP.getValue());
                        editor.putInt("prevMinutes1Selected", minutes1NP.getValue());
                        editor.putInt("prevMinutes2Selected", minutes2NP.getValue());
                        editor.apply();
                        dialog.dismiss();

                        if (success != null) success.run(time);
                    } else
                        DiagBuilder.showPremiumAlert(context, context.getString(R.string.premium_time));
                }
            }
        });
        diag.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel always reports 0.
                if (cancel != null) cancel.run(0);
            }
        });
        diag.show();
    }

    /**
     * Works in seconds, unlike the dialog's minutes, but uses the same limits: over two hours,
     * except exactly eight or twelve. INVISIBLE keeps the text's space in the layout, while
     * premium users get GONE.
     */
    private static void showUpgradeText(NumberPicker hoursNP, NumberPicker minutes1NP, NumberPicker minutes2NP, TextView upgradeTxt) {
        if (!MyApplication.hasPremium()) {
            int hours = hoursNP.getValue();
            int minutes = (minutes1NP.getValue()*10) + minutes2NP.getValue();
            int time = (hours*60*60) + (minutes*60);
            if (time > 2 * 3600 && time != 8*3600 && time != 12*3600)
                upgradeTxt.setVisibility(View.VISIBLE);
            else
                upgradeTxt.setVisibility(View.INVISIBLE);
        }
        else upgradeTxt.setVisibility(View.GONE);
    }
}
