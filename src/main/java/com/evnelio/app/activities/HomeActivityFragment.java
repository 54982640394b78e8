/*
 * Sets up the lock screen's time chooser and starts a self-imposed block. A preset picker lists
 * today's remaining class sessions first, then fixed durations, and choosing any entry copies its
 * minutes into three custom pickers (hours, tens of minutes, units of minutes). Those three
 * pickers are the only source of the lock length, and their values are saved to default
 * SharedPreferences and restored by UpdateTimeSelection. Tapping the flip-off button checks
 * premium limits, optionally confirms a full lock, and then calls blockOff. blockOff either opens
 * the casual lock screen or walks through overlay, phone and contacts permissions before starting
 * LockService.
 */
package com.evnelio.app.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.Group;
import com.evnelio.app.classes.User;
import com.evnelio.app.lock.ActiveLocks;
import com.evnelio.app.lock.CasualLockActivity;
import com.evnelio.app.lock.LockService;
import com.evnelio.app.util.GoogleAnalyticsHelper;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HomeActivityFragment extends Fragment {

    /**
     * Request code sent with the READ_CONTACTS permission request in checkContactPermissions.
     */
    private static final int PERMISSION_REQUEST_CONTACT = 86;
    NumberPicker picker;
    Button switchBtn;
    LinearLayout customTimeLayout;

    Button flipOffBtn;
    CheckBox fullLockChk;
    TextView txt_time;
    public static Handler updateTimeHandler;

    /**
     * Count of class-session entries at the start of the preset list. Preset k sits at index
     * numOfClassesInTimeSelection + k, and the full-lock rule compares against this value.
     */
    int numOfClassesInTimeSelection = 0;
    NumberPicker hoursNP,minutes1NP,minutes2NP;
    /**
     * Minutes for each preset-picker index, kept in the same order as the displayed labels that
     * UpdateTimeSelection builds.
     */
    List<Integer> durations;

    public HomeActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home_lock, container, false);
        picker = (NumberPicker) view.findViewById(R.id.home_time_picker);
        switchBtn = (Button) view.findViewById(R.id.home_switch_btn);
        customTimeLayout = (LinearLayout)view.findViewById(R.id.home_custom_time_layout);
        hoursNP = (NumberPicker)view.findViewById(R.id.home_picker_hours);
        minutes1NP = (NumberPicker)view.findViewById(R.id.home_picker_minutes1);
        minutes2NP = (NumberPicker)view.findViewById(R.id.home_picker_minutes2);
        flipOffBtn = (Button)view.findViewById(R.id.home_flip_off_btn);
        fullLockChk = (CheckBox)view.findViewById(R.id.home_full_lock_chk);
        txt_time = (TextView)view.findViewById(R.id.home_txt_time);


        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setDividerColor(picker, Color.argb(130, 255, 255, 255));

        // The three pickers give hours 0–23 and minutes as two digits, tens 0–5 and units 0–9, so
        // any time up to 23h59m can be entered.
        hoursNP.setMinValue(0);
        hoursNP.setMaxValue(23);
        hoursNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setDividerColor(hoursNP, Color.argb(130, 255, 255, 255));

        minutes1NP.setMinValue(0);
        minutes1NP.setMaxValue(5);
        minutes1NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setDividerColor(minutes1NP, Color.argb(130, 255, 255, 255));

        minutes2NP.setMinValue(0);
        minutes2NP.setMaxValue(9);
        minutes2NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setDividerColor(minutes2NP, Color.argb(130, 255, 255, 255));


        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without premium the preset picker stays visible and the custom layout is never
                // shown.
                if(MyApplication.hasPremium()) {
                    if (customTimeLayout.getVisibility() == View.GONE) {
                        customTimeLayout.setVisibility(View.VISIBLE);
                        picker.setVisibility(View.GONE);
                    } else {
                        customTimeLayout.setVisibility(View.GONE);
                        picker.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    Toast.makeText(getContext(), getString(R.string.premium_time_full),Toast.LENGTH_SHORT).show();
                }
            }
        });

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hoursNP.setValue(0);
                minutes1NP.setValue(0);
                minutes2NP.setValue(0);
                // Splits the chosen entry's minutes into the three digit pickers; for example 75
                // gives hours 1, tens 1 (15 / 10) and units 5 (15 % 10).
                int duration=  durations.get(newVal);
                hoursNP.setValue((int)duration/60);
                minutes1NP.setValue((int)(duration % 60)/10);
                minutes2NP.setValue((int)(duration % 60)%10);
            }
        });

        flipOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean fullLock;
                // A full lock needs the checkbox and an entry after the first preset; class
                // entries and the first preset always give a casual lock. The picker keeps its
                // value even while the custom layout is shown.
                if(fullLockChk.isChecked() && picker.getValue() > numOfClassesInTimeSelection)
                    fullLock=true;
                else
                    fullLock=false;

                int hours = hoursNP.getValue();
                int minutes= (minutes1NP.getValue()*10) + minutes2NP.getValue();
                // Lock length in seconds; for example hours 1, tens 3, units 0 is 90 minutes, or
                // 5400 seconds.
                final int time = (hours * 3600) + (minutes* 60);
                GoogleAnalyticsHelper.Action("Flip Off", "Selected Time", hours + "h " + minutes + "m");
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = prefs.edit();
                // Saves the digits and checkbox before any limit check, so UpdateTimeSelection
                // restores this choice even if the lock is refused.
                editor.putInt("prevHoursSelected",hoursNP.getValue());
                editor.putInt("prevMinutes1Selected",minutes1NP.getValue());
                editor.putInt("prevMinutes2Selected",minutes2NP.getValue());
                editor.putBoolean("fullLockChk",fullLockChk.isChecked());
                editor.apply();


                // A zero-length selection does nothing.
                if(time>0) {
                    // Without premium, times over two hours are refused except 28800 and 43200
                    // seconds, which equal the 480- and 720-minute presets.
                    if (!MyApplication.hasPremium() && time > 7200 && time != 28800 && time != 43200) {
                        DiagBuilder.showPremiumAlert(getContext(), getString(R.string.premium_time));
                    } else {
                        if (!fullLock) {
                            blockOff(hours, minutes, time);
                        } else {
                            // Copies for the dialog callbacks. blockOff recomputes fullLock itself
                            // from the checkbox and picker when it runs.
                            final int finalHours = hours;
                            final int finalMinutes = minutes;
                            new AlertDialog.Builder(getContext())
                                    .setTitle(getString(R.string.flipOffWarningTitle).replace("{1}", String.valueOf(hours)).replace("{2}", String.valueOf(minutes)))
                                    .setMessage(getString(R.string.fullFlipOffWarningBody))
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            blockOff(finalHours, finalMinutes, time);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            GoogleAnalyticsHelper.Action("Flip Off", "Cancel", finalHours + "h " + finalMinutes + "m");
                                        }
                                    })
                                    .setIcon(
                                            new IconicsDrawable(getContext())
                                                    .icon(GoogleMaterial.Icon.gmd_lock)
                                                    .color(ContextCompat.getColor(getContext(), R.color.black))
                                                    .sizeDp(36))
                                    .show();
                        }
                    }
                }
            }
        });

        picker.setMinValue(0);
        UpdateTimeSelection();
        return view;
    }

    /**
     * Rebuilds the preset list and its durations and restores the last saved selection. Needs
     * picker, the three digit pickers, switchBtn and fullLockChk to be bound, so it runs at the
     * end of onCreateView.
     */
    public void UpdateTimeSelection(){
        Calendar cal = Calendar.getInstance();
        List<String> times = new ArrayList<String>();
        durations = new ArrayList<>();
        numOfClassesInTimeSelection = 0;
        for(Group g:User.groupsIn){
            if(g.isClassGroup){
                for(Group.ClassTime time:g.classTimes){
                    for(int d:time.Day) {
                        // Calendar.DAY_OF_WEEK counts Sunday as 1, so a stored day d matches when
                        // d + 1 equals it, which makes the stored days zero-based from Sunday.
                        if (d + 1 == cal.get(Calendar.DAY_OF_WEEK)) {
                            // Keeps a session whose end minute has not passed; for example a 9:30
                            // class lasting 50 minutes ends at minute 620 and is still listed at
                            // 10:15 (minute 615). One entry is added for each matching day, using
                            // the session's duration rather than the time left.
                            if (time.StartHour * 60 + time.StartMinute + time.Duration >= cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)) {
                                times.add(g.name);
                                durations.add(time.Duration);
                            }
                        }
                    }
                }
            }
        }
        numOfClassesInTimeSelection = times.size();
        times.addAll(Arrays.asList(getContext().getString(R.string.timeSelect0),
                getContext().getString(R.string.timeSelect1),
                getContext().getString(R.string.timeSelect2),
                getContext().getString(R.string.timeSelect3),
                getContext().getString(R.string.timeSelect4),
                getContext().getString(R.string.timeSelectSleep),
                getContext().getString(R.string.timeSelectAllDay)));
        // These minute values must stay in the same order as the seven labels above, because both
        // the restore logic and the picker listener depend on that index order.
        durations.addAll(Arrays.asList(2,15,30,60,120,480,720));
        if (MyApplication.hasPremium()) {
            times.addAll(Arrays.asList(getContext().getString(R.string.timeSelect5),
                    getContext().getString(R.string.timeSelect6),
                    getContext().getString(R.string.timeSelect7),
                    getContext().getString(R.string.timeSelect8),
                    getContext().getString(R.string.timeSelect9)));
            durations.addAll(Arrays.asList(180,240,300,360,420));
        }

        picker.setDisplayedValues(times.toArray(new String[times.size()]));
        // The presets are always appended, so this list is never empty here.
        if(times.size()>0)
            picker.setMaxValue(times.size()-1);
        else
            picker.setMaxValue(0);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        int h = prefs.getInt("prevHoursSelected", 0);
        int m1 = prefs.getInt("prevMinutes1Selected",0);
        // With no saved values the defaults give 0h 02m, which matches the first preset.
        int m2 = prefs.getInt("prevMinutes2Selected",2);

        hoursNP.setValue(h);
        minutes1NP.setValue(m1);
        minutes2NP.setValue(m2);
        fullLockChk.setChecked(prefs.getBoolean("fullLockChk",false));

        // Select the preset entry matching the previously chosen time, if any
        try {
            // Maps the saved time back to a preset index in durations order; for example 3h 00m
            // gives numOfClassesInTimeSelection + 7, the first premium entry.
            if (h == 0 && m1 == 0 && m2 == 2)
                picker.setValue(numOfClassesInTimeSelection);
            else if (h == 0 && m1 == 1 && m2 == 5)
                picker.setValue(numOfClassesInTimeSelection + 1);
            else if (h == 0 && m1 == 3 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 2);
            else if (h == 1 && m1 == 0 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 3);
            else if (h == 2 && m1 == 0 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 4);
            else if (h == 8 && m1 == 0 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 5);
            else if (h == 12 && m1 == 0 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 6);
            else if (h == 3 && m1 == 0 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 7);
            else if (h == 4 && m1 == 0 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 8);
            else if (h == 5 && m1 == 0 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 9);
            else if (h == 6 && m1 == 0 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 10);
            else if (h == 7 && m1 == 0 && m2 == 0)
                picker.setValue(numOfClassesInTimeSelection + 11);
            else{
                // With premium, a saved time matching no preset switches to the custom layout;
                // without premium it falls back to the first class entry, or the first preset if
                // there are none, and resets the digits to 0h 02m.
                if(MyApplication.hasPremium())
                    switchBtn.performClick();
                else {
                    picker.setValue(0);
                    hoursNP.setValue(0);
                    minutes1NP.setValue(0);
                    minutes2NP.setValue(2);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Treats the total from ActiveLocks.calcBlockTime as seconds; for example 5430 shows 1
        // hour and 30 minutes, with leftover seconds dropped.
        long time = ActiveLocks.calcBlockTime();
        int hours = (int) time / 3600;
        int minutes = ((int) time - (hours * 3600)) / 60;
        txt_time.setText(getString(R.string.mainEvnelioTotal).replace("{1}", String.valueOf(hours)).replace("{2}", String.valueOf(minutes)));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Reloads the checkbox so it reflects the value saved by the flip-off path.
        fullLockChk.setChecked(prefs.getBoolean("fullLockChk",false));
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    /**
     * Starts the lock for time seconds; hours and minutes are used only in analytics labels. When
     * ActiveLocks.isIn60Second() reports true, it shows a toast and starts no lock.
     */
    public void blockOff(int hours, int minutes, int time){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("fullLockChk",fullLockChk.isChecked());
        editor.apply();

        if(!ActiveLocks.isIn60Second()) {
            boolean fullLock = fullLockChk.isChecked() && picker.getValue() > numOfClassesInTimeSelection;
            if (fullLock) {
                GoogleAnalyticsHelper.Action("Flip Off", "Full " + hours + "h " + minutes + "m", MyApplication.username);
                // Full locks check three things in order: overlay permission, then CALL_PHONE,
                // then READ_CONTACTS. The first one missing sends a request, and that call starts
                // no lock.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.evnelio.app"));
                    startActivityForResult(intent, 1234);
                } else if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CALL_PHONE}, 123);
                } else if (checkContactPermissions(getActivity())) {
                    // time * 1000 converts to milliseconds; the largest entry, 86340 seconds
                    // (23h59m), gives 86,340,000, which fits in an int.
                    ActiveLocks.AddBlock(getContext(), time * 1000, fullLockChk.isChecked(), "Myself");
                    Intent i = new Intent(getContext(), LockService.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startService(i);
                }
            } else {
                GoogleAnalyticsHelper.Action("Flip Off", "Casual " + hours + "h " + minutes + "m", MyApplication.username);
                // fullLock is always false in this branch, so the casual block is recorded as not
                // full before CasualLockActivity opens.
                ActiveLocks.AddBlock(getContext(), time * 1000, fullLock, "Myself");
                Intent i = new Intent(getContext(), CasualLockActivity.class);
                getContext().startActivity(i);
            }
        }
        else{
            Toast.makeText(getContext(),getString(R.string.flipOffCasualIn60Seconds),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Recolours the picker's selection divider by setting NumberPicker's private mSelectionDivider
     * field through reflection. If no field has that name, nothing changes, and a failure while
     * setting it is ignored.
     */
    private void setDividerColor(NumberPicker picker, int color) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (Exception e) {

                }
                break;
            }
        }
    }

    /**
     * Returns true only on Android N or later when notification policy access has not been
     * granted.
     */
    @TargetApi(23)
    public static boolean isNotificationPolicyAccessNeeded(final Context context) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true below API 23 or when READ_CONTACTS is granted. Otherwise it requests the
     * permission and returns false, so the caller does not start a lock.
     */
    private static boolean checkContactPermissions(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CONTACT);
                return false;
            }
        }
        return true;
    }

}
