/*
 * Builds the app's dialogs as static methods. Each method takes the calling Activity and wires its
 * buttons either to app state or to a callback from the caller. The lock-duration dialog offers
 * preset and custom durations and remembers the last choice in default shared preferences. It
 * limits long durations to premium users and, after a second confirmation, records a block through
 * ActiveLocks and may start LockService, while showUpgradeText keeps its hint in step with the
 * pickers. The group dialogs collect or display group details, hand the result to a GroupsFragment
 * action and then reveal the caller's progress bar, while the response editor returns its text
 * through a Handler message instead.
 */
package com.evnelio.app.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.activities.GroupsFragment;
import com.evnelio.app.view.FLPPremiumActivity;
import com.evnelio.app.lock.ActiveLocks;
import com.evnelio.app.lock.LockService;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Holds no fields; all state for a dialog lives in its views and in the final locals its listeners
 * capture.
 */
public class DialogHelper {

	/**
	 * Shows the lock-duration dialog, which has two inputs that a switch button toggles between: a
	 * preset picker, and a custom layout of hour, tens-of-minutes and units-of-minutes pickers.
	 * Presets only write into those three pickers, so the three pickers are the only values read
	 * when GO is pressed.
	 */
	public static void FlipOffSelfClick(final Activity context){
        LayoutInflater inflater = context.getLayoutInflater();

		//Inflate the view from the xml file
        final View view = inflater.inflate(R.layout.diag_block, null);

        //Create an alert builder
	    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
	    
	    //Set the title of the dialog from the resources
	    dialog.setTitle(context.getString(R.string.timeSelectTitle));
	    dialog.setMessage(context.getString(R.string.timeSelectDesc));

	    //Apply the custom layout to the dialog
	    dialog.setView(view);
	    
	    //Set the dialog to be cancelable
	    dialog.setCancelable(true);

	    //Setup the number pickers
        final NumberPicker picker = (NumberPicker) view.findViewById(R.id.diagTimePicker);
	    picker.setMinValue(0);

        // Premium users get twelve presets, indices 0 to 11. Free users stop at index 6, so the 3
        // to 7 hour presets at indices 7 to 11 are never offered to them. Each displayed array has
        // one label per index between min and max.
        if(MyApplication.hasPremium()) {
            picker.setMaxValue(11);
            picker.setDisplayedValues(new String[] { context.getString(R.string.timeSelect0),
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
                                                     context.getString(R.string.timeSelect9)});
        }
        else {
            picker.setMaxValue(6);
            picker.setDisplayedValues(new String[] { context.getString(R.string.timeSelect0),
                                                     context.getString(R.string.timeSelect1),
                                                     context.getString(R.string.timeSelect2),
                                                     context.getString(R.string.timeSelect3),
                                                     context.getString(R.string.timeSelect4),
                                                     context.getString(R.string.timeSelectSleep),
                                                     context.getString(R.string.timeSelectAllDay)});
        }

        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

	    // Hours run 0 to 12, matching the largest preset, which is 12 hours.
	    final NumberPicker hoursNP = (NumberPicker) view.findViewById(R.id.blockNumPickerHours);
	    hoursNP.setMinValue(0);
	    hoursNP.setMaxValue(12);
        hoursNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

	    // Minutes are split into a tens digit (0-5) and a units digit (0-9), so any value from 0
	    // to 59 can be dialed; for example, tens 4 and units 5 give 45 minutes.
	    final NumberPicker minutes1NP = (NumberPicker) view.findViewById(R.id.blockNumPickerMinutes1);
	    minutes1NP.setMinValue(0);
	    minutes1NP.setMaxValue(5);
        minutes1NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

	    final NumberPicker minutes2NP = (NumberPicker) view.findViewById(R.id.blockNumPickerMinutes2);
	    minutes2NP.setMinValue(0);
	    minutes2NP.setMaxValue(9);
        minutes2NP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        final Button switchBtn = (Button) view.findViewById(R.id.diagLockSwitchBtn);
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.diagLockLayout);
        switchBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Only premium users can switch between the preset picker and the custom layout;
                // whichever one is visible gets hidden and the other shown. Free users get a toast
                // and stay on the presets.
                if(MyApplication.hasPremium()){
                    if(layout.getVisibility() == View.GONE) {
                        layout.setVisibility(View.VISIBLE);
                        picker.setVisibility(View.GONE);
                    }
                    else{
                        layout.setVisibility(View.GONE);
                        picker.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    Toast.makeText(context, context.getString(R.string.premium_time_full), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Restores the last confirmed digits. The defaults 0, 0, 2 equal the 2 minute preset, so a
        // first run opens on index 0.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        int h = sharedPref.getInt("prevHoursSelected", 0);
        int m1 = sharedPref.getInt("prevMinutes1Selected", 0);
        int m2 = sharedPref.getInt("prevMinutes2Selected", 2);
        hoursNP.setValue(h);
        minutes1NP.setValue(m1);
        minutes2NP.setValue(m2);
        try {
            // Maps the restored digits back to a preset index. A combination that matches no
            // preset, or any exception, falls back to a switch button click, which opens the
            // custom layout for premium users and only shows the premium toast for free users.
            if (h == 0 && m1 == 0 && m2 == 2)               { picker.setValue(0); }   //2 min
            else if (h == 0 && m1 == 1 && m2 == 5)          { picker.setValue(1); }   //15 min
            else if (h == 0 && m1 == 3 && m2 == 0)          { picker.setValue(2); }   //30 min
            else if (h == 1 && m1 == 0 && m2 == 0)          { picker.setValue(3); }   //60 min
            else if (h == 2 && m1 == 0 && m2 == 0)          { picker.setValue(4); }   //2hrs
            else if (h == 8 && m1 == 0 && m2 == 0)          { picker.setValue(5); }   //sleep
            else if (h == 12 && m1 == 0 && m2 == 0)         { picker.setValue(6); }   //all day
            else if (h == 3 && m1 == 0 && m2 == 0)          { picker.setValue(7); }   //3hr
            else if (h == 4 && m1 == 0 && m2 == 0)          { picker.setValue(8); }   //4hr
            else if (h == 5 && m1 == 0 && m2 == 0)          { picker.setValue(9); }   //5hr
            else if (h == 6 && m1 == 0 && m2 == 0)          { picker.setValue(10); }   //6hr
            else if (h == 7 && m1 == 0 && m2 == 0)          { picker.setValue(11); }   //7hr
            else                                            { switchBtn.performClick(); }
        }
        catch(Exception e)                                  { switchBtn.performClick(); }

        final TextView upgradeTxt = (TextView) view.findViewById(R.id.diagUpgradeTxt);

        // Sets the hint once for the restored values before any listener exists.
        showUpgradeText(hoursNP, minutes1NP, minutes2NP, upgradeTxt);

        // One listener is shared by all three custom pickers, so any digit change re-evaluates the
        // upgrade hint.
        NumberPicker.OnValueChangeListener SwitchListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showUpgradeText(hoursNP, minutes1NP, minutes2NP, upgradeTxt);
            }
        };

        minutes1NP.setOnValueChangedListener(SwitchListener);
        minutes2NP.setOnValueChangedListener(SwitchListener);
        hoursNP.setOnValueChangedListener(SwitchListener);

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Zeroing all three pickers first means each case only has to set the digits that
                // are not zero; for example, index 1 keeps hours at 0 and sets tens 1 and units 5
                // for 15 minutes. The hint is then refreshed explicitly after these programmatic
                // changes.
                hoursNP.setValue(0);
                minutes1NP.setValue(0);
                minutes2NP.setValue(0);
                switch(newVal) {
                    case 0: minutes2NP.setValue(2); break;
                    case 1: minutes1NP.setValue(1); minutes2NP.setValue(5); break;
                    case 2: minutes1NP.setValue(3); minutes2NP.setValue(0); break;
                    case 3: hoursNP.setValue(1); break;
                    case 4: hoursNP.setValue(2); break;
                    case 5: hoursNP.setValue(8); break;
                    case 6: hoursNP.setValue(12); break;
                    default: hoursNP.setValue(newVal - 4); break; //newVal - 4 for 3/4/5/6/7 hours
                }
                showUpgradeText(hoursNP, minutes1NP, minutes2NP, upgradeTxt);
            }
        });

	    //Setup the confirm button on click listener
	    dialog.setPositiveButton(context.getString(R.string.GO), new DialogInterface.OnClickListener() {
	        @Override
	         public void onClick(DialogInterface dialog, int whichButton) {

                // Converts the digits to seconds; for example, 1 hour with tens 2 and units 5
                // gives 25 minutes, and 3600 + 1500 = 5100 seconds.
                int hours = hoursNP.getValue();
	            int minutes = (minutes1NP.getValue() * 10) + minutes2NP.getValue();
                final int time = (hours * 3600) +  (minutes * 60);

                GoogleAnalyticsHelper.Action("Flip Off", "Selected Time", hours + "h " + minutes + "m");

                //Save values
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                // The values are saved before the zero and premium checks, so even a rejected or
                // zero choice becomes the starting value of the next dialog.
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("prevHoursSelected", hoursNP.getValue());
                editor.putInt("prevMinutes1Selected", minutes1NP.getValue());
                editor.putInt("prevMinutes2Selected", minutes2NP.getValue());
                editor.apply();

                // A zero duration, with all pickers at 0, does nothing beyond the save.
                if(time > 0){

                    // Free users may pick up to 2 hours (7200 seconds), plus exactly the 8 hour
                    // and 12 hour presets. For example, 2h 30m is 9000 seconds and gets the
                    // premium alert, while 8h is 28800 seconds and passes. showUpgradeText uses
                    // the same test.
                    if(!MyApplication.hasPremium() && time > 7200 && time != (8 * 3600) && time != (12 * 3600)) {
                        DiagBuilder.showPremiumAlert(context, context.getString(R.string.premium_time));
                    }
                    else {

                        dialog.dismiss();

                        // A second confirmation is shown, whose title fills {1} and {2} with the
                        // chosen hours and minutes.
                        new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.flipOffWarningTitle).replace("{1}", String.valueOf(hours)).replace("{2}", String.valueOf(minutes)))
                            .setMessage(context.getString(R.string.flipOffWarningBody))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    GoogleAnalyticsHelper.Action("Flip Off Confirm", hours + "h " + minutes + "m", MyApplication.username);
                                    // ActiveLocks receives the duration in milliseconds, hence
                                    // time * 1000.
                                    ActiveLocks.AddBlock(context, time * 1000, true, "Myself");

                                    // When ActiveLocks reports isIn60Second, the user only gets a
                                    // toast and LockService is not started from here.
                                    if (ActiveLocks.isIn60Second()) {
                                        Toast.makeText(context, context.getString(R.string.flippOffIn60Seconds), Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        //Start the lock service method
                                        Intent i = new Intent(context, LockService.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startService(i);
                                    }
                                }})
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    GoogleAnalyticsHelper.Action("Flip Off", "Cancel", hours + "h " + minutes + "m");
                                }})
                            .setIcon(R.drawable.ic_warning_black_36dp).show();
                        }
	            }
	        }
	    });

	    //Setup the cancel button on click listener
	    dialog.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {}
	    });
	    
	    //Display the dialog
	    dialog.show();
	}

    /**
     * Recomputes the chosen duration in seconds with the same formula and threshold as the GO
     * handler. For free users the hint toggles between VISIBLE and INVISIBLE, and INVISIBLE keeps
     * its space so the layout does not shift. Premium users get GONE, which removes the space
     * entirely.
     */
    private static void showUpgradeText(NumberPicker hoursNP, NumberPicker minutes1NP, NumberPicker minutes2NP, TextView upgradeTxt){
        if(!MyApplication.hasPremium()) {
            int hours = hoursNP.getValue();
            int minutes = (minutes1NP.getValue() * 10) + minutes2NP.getValue();
            int time = (hours * 3600) +  (minutes * 60);
            if(time > 7200 && time != (8 * 3600) && time != (12 * 3600)){
                upgradeTxt.setVisibility(View.VISIBLE);
            }
            else{
                upgradeTxt.setVisibility(View.INVISIBLE);
            }
        }
        else{
            upgradeTxt.setVisibility(View.GONE);
        }

    }

    /**
     * Collects a group name, a description and an expiry date, validates them, and passes them to
     * the caller's action, with the date as a yyyy-MM-dd string. The dialog stays open until
     * validation passes.
     */
    public static void CreateGroupDialog(final Activity context, final GroupsFragment.CreateGroupAction action, final ProgressBar groupsProgressBar){

        LayoutInflater inflater = context.getLayoutInflater();

        //Inflate the view from the xml file
        final View view = inflater.inflate(R.layout.diag_create_group, null);

        //Create an alert builder
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        //Set the title of the dialog from the resources
        dialog.setTitle(context.getString(R.string.groupsCreate));

        //Apply the custom layout to the dialog
        dialog.setView(view);

        //Set the dialog to be cancelable
        dialog.setCancelable(true);

        final EditText txtGroupName = (EditText) view.findViewById(R.id.diagCreateTxtGroupName);
        final EditText txtGroupDes = (EditText) view.findViewById(R.id.diagCreateTxtDescription);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.diagCreateExpiryDate);

        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        // The latest selectable date is 31,536,000,000 ms ahead, which is 365 days (365 ×
        // 86,400,000 ms).
        datePicker.setMaxDate(System.currentTimeMillis() + 31536000000L);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);

        Date date = DateTime.now().plusYears(1).toDate();

        // Defaults the picker to one year from now. Date.getYear counts from 1900, hence + 1900,
        // and Date.getMonth is zero-based like the picker's month, so it passes through unchanged.
        datePicker.updateDate(date.getYear() + 1900, date.getMonth(), date.getDate());

        InputFilter[] FilterArray = new InputFilter[1];
        // The length filters cap typing at 18 and 50 characters, the same upper bounds the OK
        // handler checks with regular expressions.
        FilterArray[0] = new InputFilter.LengthFilter(18);
        txtGroupName.setFilters(FilterArray);

        InputFilter[] FilterArray2 = new InputFilter[1];
        FilterArray2[0] = new InputFilter.LengthFilter(50);
        txtGroupDes.setFilters(FilterArray2);


        //Setup the confirm button on click listener
        dialog.setPositiveButton(context.getString(R.string.OK), null);

        //Setup the cancel button on click listener
        dialog.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });

        // The OK button was added without a listener. Its real handler is attached in onShow,
        // because getButton only returns the button once the dialog is shown. Replacing its click
        // listener means only the explicit d.dismiss below closes the dialog, so a validation
        // failure leaves the dialog open.
        final AlertDialog d = dialog.create();

        d.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface _dialog) {

                Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        String name = txtGroupName.getText().toString();
                        String description = txtGroupDes.getText().toString();

                        // The name must be 3 to 18 characters, and because '.' does not match line
                        // breaks, a name containing one fails. The description may be empty and at
                        // most 50 characters. Only the first failing field gets an error, and the
                        // dialog stays open.
                        if (!name.matches("^.{3,18}$")) {
                            txtGroupName.setError(context.getString(R.string.groupCreateNameWarning));
                        } else if (!description.matches("^.{0,50}$")) {
                            txtGroupDes.setError(context.getString(R.string.groupCreateDescWarning));
                        } else {

                            try {

                                int day = datePicker.getDayOfMonth();
                                // DatePicker months are zero-based, hence + 1. Month and day are
                                // zero-padded with the US locale so the digits stay ASCII; for
                                // example, month 3 and day 7 become -03-07.
                                int month = datePicker.getMonth() + 1;
                                int year = datePicker.getYear();

                                String date = year + "-" + String.format(Locale.US, "%02d", month) + "-" + String.format(Locale.US, "%02d", day);

                                GoogleAnalyticsHelper.Action("Groups", "Group Created", MyApplication.username + " created " + name + " description: " + description + ", expiry: " + date);

                                // The caller's action runs before the progress bar is shown; if
                                // either of them throws, a toast appears instead.
                                action.run(name, description, date);
                                groupsProgressBar.setVisibility(View.VISIBLE);

                            } catch (Exception e) {

                                Toast.makeText(context, context.getString(R.string.groupCreateError), Toast.LENGTH_SHORT).show();
                            }

                            // This line is reached after success and after a caught exception
                            // alike, so the dialog closes in both cases.
                            d.dismiss();
                        }
                    }
                });
            }
        });

        //Display the dialog
        d.show();
    }

    /**
     * Asks for a group code in a plain text field and hands it to the caller's action without
     * validation; an empty entry is passed on as an empty string.
     */
    public static void JoinGroupDialog(final Activity context, final GroupsFragment.JoinGroupAction action, final ProgressBar groupsProgressBar) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(context.getString(R.string.groupsJoin));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 20dp to pixels for the device's density, giving the field side margins inside
        // the dialog.
        int dims = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        params.setMargins(dims, 0, dims, 0);

        final EditText input = new EditText(context);
        input.setHint(context.getString(R.string.groupCodeEnter));

        layout.addView(input, params);

        alert.setView(layout);

        alert.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String groupCode = input.getText().toString();

                GoogleAnalyticsHelper.Action("Groups", "Group Join Initial", MyApplication.username + " - " + groupCode);

                action.run(groupCode);
                groupsProgressBar.setVisibility(View.VISIBLE);
            }
        });

        alert.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        alert.show();
    }

    /**
     * Shows a looked-up group's owner, expiry and description and asks the user to join. A free
     * user confirming a class group that is not a free one is sent to a premium purchase offer;
     * for everyone else the code goes to the caller's action.
     */
    public static void JoinGroupConfirmDialog(final Activity context, final GroupsFragment.JoinGroupConfirmAction action, final String code,
                                              final String name, final String description, final String owner, final String expiry, final boolean freeClassGroup,
                                              final boolean classGroup, final ProgressBar groupsProgressBar) {

        LayoutInflater inflater = context.getLayoutInflater();

        //Inflate the view from the xml file
        final View view = inflater.inflate(R.layout.diag_join_group_confirm, null);

        //Create an alert builder
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        //Set the title of the dialog from the resources
        dialog.setTitle(context.getString(R.string.groupsJoinConfirmTitle).replace("{1}", name));

        //Apply the custom layout to the dialog
        dialog.setView(view);

        //Set the dialog to be cancelable
        dialog.setCancelable(true);

        final TextView txtCreated = (TextView) view.findViewById(R.id.diagGroupConfirmTxtOwner);
        final TextView txtExpiry = (TextView) view.findViewById(R.id.diagGroupConfirmTxtExpiry);
        final TextView txtDescription = (TextView) view.findViewById(R.id.diagGroupConfirmTxtDescription);

        // Each resource string carries a {1} placeholder and the result is parsed as HTML, so the
        // substituted owner and expiry values are parsed as part of that HTML.
        txtCreated.setText(Html.fromHtml(context.getString(R.string.groupsJoinConfirmCreated).replace("{1}", owner)));
        txtExpiry.setText(Html.fromHtml(context.getString(R.string.groupsJoinConfirmExpires).replace("{1}", expiry)));

        // An empty description hides its row; the text is still set below but stays out of view.
        if (description.equals("")) {

            txtDescription.setVisibility(View.GONE);
        }

        txtDescription.setText(Html.fromHtml(context.getString(R.string.groupsJoinConfirmDesc).replace("{1}", description)));

        //Setup the confirm button on click listener
        dialog.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Any exception in either branch is reported with a join error toast, and the
                // dialog is dismissed afterwards in every case.
                try {

                    // A free user joining a class group that is not a free one gets the premium
                    // prompt instead of the join. The group code travels to FLPPremiumActivity under
                    // "classPurchaseCode".
                    if(!MyApplication.hasPremium() && classGroup && !freeClassGroup) {

                        GoogleAnalyticsHelper.Action("Premium", "Premium Alert", "classroom group");
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.classPremiumTitle).setMessage(context.getString(R.string.classPremiumBody))
                                .setPositiveButton(R.string.GO, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        GoogleAnalyticsHelper.Action("Premium", "Premium Alert OK", "classroom group");
                                        Intent i = new Intent(context, FLPPremiumActivity.class);
                                        i.putExtra("classPurchase", true);
                                        i.putExtra("classPurchaseCode", code);
                                        context.startActivity(i);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        GoogleAnalyticsHelper.Action("Premium", "Premium Alert Cancel", "classroom group");
                                    }
                        });

                        builder.show();
                    }
                    else {

                        // Three events record the same join, keyed by action, by group and by
                        // username.
                        GoogleAnalyticsHelper.Action("Groups", "Group Join Confirm", MyApplication.username + " joined " + name);
                        GoogleAnalyticsHelper.Action("Groups Joined by Group", name + " - " + code, MyApplication.username);
                        GoogleAnalyticsHelper.Action("Groups Joined by Username", MyApplication.username, name + " - " + code);

                        action.run(code);
                        groupsProgressBar.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e) {

                    Toast.makeText(context, R.string.groupJoinError, Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();
            }
        });

        //Setup the cancel button on click listener
        dialog.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                GoogleAnalyticsHelper.Action("Groups", "Group Join Cancel", MyApplication.username + " - " + name);
            }
        });

        //Display the dialog
        dialog.show();
    }

    /**
     * Lets the user edit a text response, prefilled with the current value, and posts the result
     * to editedHandler; cancel sends nothing.
     */
    public static void EditAutoResDiag(final Activity context, String response, final int holder, final Handler editedHandler){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(R.string.diag_edit_autores_title);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int dims = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        params.setMargins(dims, 0, dims, 0);

        final EditText input = new EditText(context);
        // append inserts the existing text and leaves the cursor after it.
        input.append(response);

        layout.addView(input, params);

        alert.setView(layout);

        alert.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                String newResponse = input.getText().toString();

                // obtainMessage ties the message to editedHandler. obj carries the new text and
                // arg1 echoes holder, so the receiver can tell which entry was edited.
                Message msg = editedHandler.obtainMessage();
                msg.obj = newResponse;
                msg.arg1 = holder;

                editedHandler.sendMessage(msg);
            }
        });

        alert.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        alert.show();
    }
}
