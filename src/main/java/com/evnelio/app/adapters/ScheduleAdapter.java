/*
 * Feeds a RecyclerView from the shared MyApplication.reminders list, laid out as a heading, the
 * custom (non-class) reminders, a second heading, the class reminders, and an empty footer row.
 * getItemViewType picks the row kind from the position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder maps the position back to a list index and wires up each reminder
 * row's controls. Edits write straight into the Reminder objects, then call
 * ReminderHelper.saveReminders and, for switch and auto-lock changes, scheduleReminder, usually
 * followed by notifyDataSetChanged to redraw. The expanded list holds each reminder's expansion
 * state, and after any expand or toggle click at most one row is open.
 */
package com.evnelio.app.adapters;

import android.content.Context;
import android.content.DialogInterface;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.activities.ScheduleFragment;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.Reminder;
import com.evnelio.app.classes.ReminderHelper;
import com.evnelio.app.util.GoogleAnalyticsHelper;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host fragment, used for its activity, context, resources and strings, and for createReminder
     * when a custom reminder's time is tapped.
     */
    ScheduleFragment fragment;
    /**
     * One flag per reminder, indexed like MyApplication.reminders, telling whether that row shows
     * its extended editor; it is sized only in the constructor and rebuilt in onBindViewHolder's
     * catch block when an index falls outside it.
     */
    List<Boolean> expanded = new ArrayList<Boolean>();

    /**
     * Starts every reminder collapsed, so the reminders list must already be filled when the
     * adapter is built for expanded to match its size.
     */
    public ScheduleAdapter(ScheduleFragment f){
        fragment = f;
        for (int i = 0; i < MyApplication.reminders.size(); i++){
            expanded.add(false);
        }
    }

    /**
     * Returns 2 for the two headings, 1 for the footer and 0 for reminder rows. With 2 custom and
     * 1 class reminder, positions 0 and 3 are headings, 1, 2 and 4 are reminders and 5 is the
     * footer, matching getItemCount's size() + 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == numCustomReminders()+1){
            return 2;
        } else {
            if (position == MyApplication.reminders.size() + 2) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Counts reminders whose isClassReminder() is false by scanning the whole list on each call;
     * both the row layout and the index mapping in onBindViewHolder depend on this count.
     */
    public int numCustomReminders(){
        int count = 0;
        for (Reminder r : MyApplication.reminders){
            if (!r.isClassReminder()){
                count++;
            }
        }
        return count;
    }

    /**
     * Holds the views of one list_reminders row, looked up once so rebinding a recycled row
     * doesn't repeat findViewById; binding swaps subHeadLayout and extendedLayout visibility by
     * expansion state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout extendedLayout;
        public RelativeLayout subHeadLayout;
        public LinearLayout reminderLayout;
        public ImageButton expandBtn;
        public ImageButton contractBtn;
        public TextView timeTxt;
        public Switch reminderSwitch;
        public EditText nameTxt;
        public ImageButton deleteBtn;
        public TextView lockTimeTxt;
        public TextView lockTimeTxt2;
        public TextView lockNameTxt;
        public CheckBox fullLockCheck;
        public CheckBox autoLockCheck;
        public LinearLayout checkOptionsLayout;
        public TextView PMorAM;
        public Button btnSun;
        public Button btnMon;
        public Button btnTues;
        public Button btnWed;
        public Button btnThu;
        public Button btnFri;
        public Button btnSat;

        public ViewHolder(View v) {
            super(v);

            extendedLayout = (RelativeLayout) v.findViewById(R.id.layoutExtendedVIew);
            subHeadLayout = (RelativeLayout) v.findViewById(R.id.reminderDetails);
            reminderLayout = (LinearLayout) v.findViewById(R.id.reminderLayout);
            expandBtn = (ImageButton) v.findViewById(R.id.reminderExpandBtn);
            contractBtn = (ImageButton) v.findViewById(R.id.reminderContractBtn);
            timeTxt = (TextView) v.findViewById(R.id.reminderTimeTxt);
            reminderSwitch = (Switch) v.findViewById(R.id.reminderSwitch);
            nameTxt = (EditText) v.findViewById(R.id.reminderNameTxt);
            deleteBtn = (ImageButton) v.findViewById(R.id.reminderDeleteBtn);
            lockTimeTxt = (TextView) v.findViewById(R.id.reminderLockTimeTxt);
            lockTimeTxt2 = (TextView) v.findViewById(R.id.reminderLockTimeTxt2);
            lockNameTxt = (TextView) v.findViewById(R.id.reminderLockNameTxt);
            fullLockCheck = (CheckBox) v.findViewById(R.id.reminderFullLockCheck);
            autoLockCheck = (CheckBox) v.findViewById(R.id.reminderAutoLockCheck);
            checkOptionsLayout = (LinearLayout) v.findViewById(R.id.checkOptionLayout);
            PMorAM = (TextView) v.findViewById(R.id.reminderPMorAM);
            btnSun = (Button) v.findViewById(R.id.btnSun);
            btnMon = (Button) v.findViewById(R.id.btnMon);
            btnTues = (Button) v.findViewById(R.id.btnTues);
            btnWed = (Button) v.findViewById(R.id.btnWed);
            btnThu = (Button) v.findViewById(R.id.btnThu);
            btnFri = (Button) v.findViewById(R.id.btnFri);
            btnSat = (Button) v.findViewById(R.id.btnSat);
        }
    }

    /*Empty footer VH*/
    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        public ViewHolder2(View v) {
            super(v);

        }
    }
    /*Section heading VH*/
    public static class ViewHolder3 extends RecyclerView.ViewHolder {
        /**
         * Heading text, set to the custom or group title in onBindViewHolder.
         */
        TextView txtHeading;
        public ViewHolder3(View v) {
            super(v);
            txtHeading = (TextView) v.findViewById(R.id.list_reminders_txt_heading);
        }
    }


    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder;
        // View type 0 uses the full reminder row layout, 1 the empty footer layout, and anything
        // else (type 2) the heading layout.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_reminders, parent, false);
            holder = new ViewHolder(v);
        } else if(viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_reminder_empty, parent, false);
            holder = new ViewHolder2(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_reminders_heading, parent, false);
            holder = new ViewHolder3(v);
        }

        return holder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Steps past the first heading, so pos counts rows after position 0; position is only
            // decremented in this branch, leaving the heading branch below with the raw value.
            final int pos = --position;
            // Steps past the second heading for rows after it. With 2 custom reminders, positions
            // 1 and 2 give pos 0 and 1 and reminderPos 0 and 1, while position 4 gives pos 3,
            // which is not below 2, so reminderPos is 2. The mapping treats the first
            // numCustomReminders() list entries as the custom ones.
            final int reminderPos = pos - (pos < numCustomReminders() ? 0 : 1);

            final Reminder r = MyApplication.reminders.get(reminderPos);
            final ViewHolder vh = (ViewHolder) holder;
            vh.timeTxt.setText(r.toString(fragment.getActivity()));
            vh.PMorAM.setText(r.PMorAM(fragment.getActivity()));
            vh.lockTimeTxt.setText(r.BlockTimeToString(fragment.getActivity()));
            vh.lockTimeTxt2.setText(r.BlockTimeToString(fragment.getActivity()));

            // A null name is replaced inside the Reminder itself by the default dialog title, so
            // the equals check and later readers never see null.
            if (r.name == null) r.name = fragment.getString(R.string.reminderDiagTitle);
            // The lock name label appears only when the name differs from that default title.
            if (!r.name.equals(fragment.getString(R.string.reminderDiagTitle))) {
                vh.lockNameTxt.setText(r.name);
                vh.lockNameTxt.setVisibility(View.VISIBLE);
            } else {
                vh.lockNameTxt.setVisibility(View.GONE);
            }

            // Detach the listener left over from a recycled binding before changing the checked state
            vh.reminderSwitch.setOnCheckedChangeListener(null);
            if (r.active) {
                vh.timeTxt.setTextColor(fragment.getResources().getColor(R.color.accent));
                vh.reminderSwitch.setChecked(true);
            } else {
                vh.timeTxt.setTextColor(fragment.getResources().getColor(R.color.light_gray));
                vh.reminderSwitch.setChecked(false);
            }

            // Expanded rows show extendedLayout on the expanded background and hide the summary;
            // collapsed rows do the reverse on white.
            try {
                if (expanded.get(reminderPos)) {
                    vh.extendedLayout.setVisibility(View.VISIBLE);
                    vh.subHeadLayout.setVisibility(View.GONE);
                    vh.reminderLayout.setBackgroundColor(fragment.getResources().getColor(R.color.reminderExpandedBG));
                } else {
                    vh.extendedLayout.setVisibility(View.GONE);
                    vh.subHeadLayout.setVisibility(View.VISIBLE);
                    vh.reminderLayout.setBackgroundColor(fragment.getResources().getColor(R.color.white));
                }
            } catch (Exception e) {
                // Reached when the lookup above throws, such as an index past the end of expanded
                // after reminders were added; expanded is rebuilt as all false with one entry per
                // reminder.
                expanded.clear();
                for (Reminder r2 : MyApplication.reminders) {
                    expanded.add(false);
                }
            }


            // Collapses every row before opening this one, keeping at most one row expanded, then
            // redraws the whole list.
            vh.expandBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < expanded.size(); i++) {
                        expanded.set(i, false);
                    }
                    expanded.set(reminderPos, true);
                    notifyDataSetChanged();
                }
            });
            vh.contractBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the soft keyboard the name field may have opened before collapsing all
                    // rows.
                    InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vh.nameTxt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    for (int i = 0; i < expanded.size(); i++) {
                        expanded.set(i, false);
                    }
                    notifyDataSetChanged();
                }
            });
            // Tapping the row body toggles it: a collapsed row becomes the only expanded one, and
            // an expanded row collapses everything.
            vh.reminderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vh.nameTxt.getWindowToken(), 0);
                    if (!expanded.get(reminderPos)) {
                        for (int i = 0; i < expanded.size(); i++) {
                            expanded.set(i, false);
                        }
                        expanded.set(reminderPos, true);
                    } else {
                        for (int i = 0; i < expanded.size(); i++) {
                            expanded.set(i, false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            // Set while no change listener is attached, so restoring the state during binding does
            // not save or reschedule the reminder.
            vh.reminderSwitch.setChecked(r.active);
            if (r.active) {
                vh.timeTxt.setTextColor(fragment.getResources().getColor(R.color.accent));
            } else {
                vh.timeTxt.setTextColor(fragment.getResources().getColor(R.color.light_gray));
            }
            // Only custom reminders can be toggled: the new state is saved, rescheduled and sent
            // to analytics with the 1-based reminderPos as the label. For class reminders a toast
            // is shown and the switch is forced back on.
            vh.reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!r.isClassReminder()) {
                        r.active = isChecked;
                        ReminderHelper.saveReminders(fragment.getContext());
                        r.scheduleReminder(fragment.getContext());
                        if (isChecked) {
                            vh.timeTxt.setTextColor(fragment.getResources().getColor(R.color.accent));
                            GoogleAnalyticsHelper.Action("Reminders", "Enabled", String.valueOf(reminderPos + 1));
                        } else {
                            vh.timeTxt.setTextColor(fragment.getResources().getColor(R.color.light_gray));
                            GoogleAnalyticsHelper.Action("Reminders", "Disabled", String.valueOf(reminderPos + 1));
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.reminderCannotEdit), Toast.LENGTH_SHORT).show();
                        vh.reminderSwitch.setChecked(true);
                    }
                }
            });
            // The full-lock option exists only for custom reminders; class reminders hide the
            // whole options layout, so the auto-lock box inside it is hidden for them too.
            if (!r.isClassReminder()) {
                vh.checkOptionsLayout.setVisibility(View.VISIBLE);
                vh.fullLockCheck.setChecked(r.fullLock);
                vh.fullLockCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the checkbox's new state into fullLock, then saves and redraws.
                        if (vh.fullLockCheck.isChecked()) {
                            r.fullLock = true;
                        } else {
                            r.fullLock = false;
                        }
                        ReminderHelper.saveReminders(fragment.getContext());
                        notifyDataSetChanged();
                    }
                });
            } else {
                vh.checkOptionsLayout.setVisibility(View.GONE);
            }
            vh.autoLockCheck.setChecked(r.autoLock);
            // Turning auto-lock on needs premium plus a choice in a non-cancelable dialog, so the
            // user must answer: yes sets autoLock, no unchecks the box. Turning it off, or any tap
            // without premium, clears autoLock; each path saves and reschedules the reminder
            // before redrawing.
            vh.autoLockCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.hasPremium()) {
                        if (vh.autoLockCheck.isChecked()) {
                            new AlertDialog.Builder(fragment.getContext())
                                    .setTitle(R.string.autoLockTitleWarning)
                                    .setMessage(R.string.autoLockWarningBody)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            vh.autoLockCheck.setChecked(true);
                                            r.autoLock = true;
                                            ReminderHelper.saveReminders(fragment.getContext());
                                            r.scheduleReminder(fragment.getContext());
                                            notifyDataSetChanged();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            vh.autoLockCheck.setChecked(false);
                                            r.autoLock = false;
                                            ReminderHelper.saveReminders(fragment.getContext());
                                            r.scheduleReminder(fragment.getContext());
                                            notifyDataSetChanged();
                                        }
                                    })
                                    .setCancelable(false)
                                    .setIcon(new IconicsDrawable(fragment.getContext()).icon(GoogleMaterial.Icon.gmd_warning).color(ContextCompat.getColor(fragment.getContext(), R.color.black)).sizeDp(36))
                                    .show();

                        } else {
                            vh.autoLockCheck.setChecked(false);
                            r.autoLock = false;
                            ReminderHelper.saveReminders(fragment.getContext());
                            r.scheduleReminder(fragment.getContext());
                            notifyDataSetChanged();
                        }
                    } else {
                        // Without premium the box is unchecked and autoLock cleared and saved
                        // before the premium alert appears.
                        vh.autoLockCheck.setChecked(false);
                        r.autoLock = false;
                        ReminderHelper.saveReminders(fragment.getContext());
                        r.scheduleReminder(fragment.getContext());
                        notifyDataSetChanged();
                        DiagBuilder.showPremiumAlert(fragment.getActivity(), fragment.getString(R.string.premiumAutoLock));
                    }
                }
            });

            // Shared by all seven day buttons: the clicked button's tag is the key into r.days,
            // whose value is flipped, saved and redrawn. Class reminders get a toast and
            // non-premium users get the premium alert instead.
            View.OnClickListener dayClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!r.isClassReminder()) {
                        if (MyApplication.hasPremium()) {
                            if (!r.isClassReminder()) {
                                String day = v.getTag().toString();
                                if (r.days.get(day)) {
                                    r.days.put(day, false);
                                } else {
                                    r.days.put(day, true);
                                }
                                ReminderHelper.saveReminders(fragment.getActivity());
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.reminderCannotEdit), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            DiagBuilder.showPremiumAlert(fragment.getActivity(), fragment.getString(R.string.premium_schedule_custom));
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.reminderCannotEdit), Toast.LENGTH_SHORT).show();
                    }
                }
            };

            // Each tag must be set before setInitialDayButton, which reads it as the r.days key;
            // the Tuesday button's key is "Tue".
            vh.btnSun.setOnClickListener(dayClick);
            vh.btnSun.setTag("Sun");
            setInitialDayButton(vh.btnSun, reminderPos);
            vh.btnMon.setOnClickListener(dayClick);
            vh.btnMon.setTag("Mon");
            setInitialDayButton(vh.btnMon, reminderPos);
            vh.btnTues.setOnClickListener(dayClick);
            vh.btnTues.setTag("Tue");
            setInitialDayButton(vh.btnTues, reminderPos);
            vh.btnWed.setOnClickListener(dayClick);
            vh.btnWed.setTag("Wed");
            setInitialDayButton(vh.btnWed, reminderPos);
            vh.btnThu.setOnClickListener(dayClick);
            vh.btnThu.setTag("Thu");
            setInitialDayButton(vh.btnThu, reminderPos);
            vh.btnFri.setOnClickListener(dayClick);
            vh.btnFri.setTag("Fri");
            setInitialDayButton(vh.btnFri, reminderPos);
            vh.btnSat.setOnClickListener(dayClick);
            vh.btnSat.setTag("Sat");
            setInitialDayButton(vh.btnSat, reminderPos);

            // Class reminder names can't take focus, so they can't be edited; a custom name is
            // stored only through the editor action below.
            vh.nameTxt.setText(r.name);
            if (r.isClassReminder()) vh.nameTxt.setFocusable(false);
            else vh.nameTxt.setFocusable(true);
            // Labels the keyboard's action key OK, passing KEYCODE_ENTER as the action id.
            vh.nameTxt.setImeActionLabel(fragment.getString(R.string.OK), KeyEvent.KEYCODE_ENTER);
            // Any editor action hides the keyboard, stores the typed text as the name, saves and
            // redraws; returning true marks the action as handled.
            vh.nameTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    r.name = v.getText().toString();
                    ReminderHelper.saveReminders(fragment.getContext());
                    notifyDataSetChanged();
                    return true;
                }
            });
            // Tapping the time of a custom reminder hands its id to the fragment's createReminder.
            vh.timeTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!r.isClassReminder()) {
                        fragment.createReminder(r.id);
                    } else {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.reminderCannotEdit), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Delete is hidden for class reminders, and its click handler also refuses them with a
            // toast.
            if (r.isClassReminder()) {
                vh.deleteBtn.setVisibility(View.GONE);
            } else {
                vh.deleteBtn.setVisibility(View.VISIBLE);
            }
            vh.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!r.isClassReminder()) {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On YES the reminder is logged by its time text, and the entry
                                // found at reminderPos when the dialog is answered is passed to
                                // ReminderHelper.delete; NO does nothing.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        GoogleAnalyticsHelper.Action("Reminders", "Deleted", r.toString(fragment.getActivity()));
                                        ReminderHelper.delete(MyApplication.reminders.get(reminderPos), fragment.getActivity());
                                        notifyDataSetChanged();
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                        builder.setMessage(fragment.getString(R.string.remindersConfirmDelete)).setPositiveButton(fragment.getString(R.string.YES), dialogClickListener)
                                .setNegativeButton(fragment.getString(R.string.NO), dialogClickListener).show();
                    } else {
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.reminderCannotEdit), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else
            if (getItemViewType(position) == 2) {
                // Position 0 is the custom heading; the only other heading position is
                // numCustomReminders() + 1, which gets the group title.
                if(position == 0){
                    ViewHolder3 vh = (ViewHolder3) holder;
                    vh.txtHeading.setText(fragment.getString(R.string.customReminders));
                }else{
                    ViewHolder3 vh = (ViewHolder3) holder;
                    vh.txtHeading.setText(fragment.getString(R.string.groupReminders));
                }

            }
    }

    /**
     * Paints one day button from the reminder at pos: a filled circle with white text when that
     * day is on, a white circle with accent text when it is off. The day key comes from the
     * button's tag, so the tag must be set first.
     */
    private void setInitialDayButton(Button b, int pos) {
        Reminder r = MyApplication.reminders.get(pos);
        String day = b.getTag().toString();
        if (r.days.get(day)) {
            b.setBackgroundResource(R.drawable.circle_button);
            b.setTextColor(fragment.getResources().getColor(R.color.white));
        } else {
            b.setBackgroundResource(R.drawable.circle_button_white);
            b.setTextColor(fragment.getResources().getColor(R.color.accent));
        }
    }

    @Override
    public int getItemCount() {
        // Three rows beyond the reminders: the two headings and the footer.
        return MyApplication.reminders.size() + 3;
    }


}
