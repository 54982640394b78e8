/*
 * Shows ten editable auto-response messages in a list and a switch that turns auto-responding on
 * or off. The messages are read from the default shared preferences, falling back to string
 * resources, and copied into `responses`, which the adapter shows. An edit dialog reports back
 * through `editedHandler`, which saves the text, updates the list entry at `position` and
 * refreshes the adapter. The switch listener flips the shared `User.autoRespond` flag, saves it
 * and starts or stops the notification. Code that sets the switch itself detaches that listener
 * first, so setting it does not count as a user toggle.
 */
package com.evnelio.app.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evnelio.app.R;
import com.evnelio.app.adapters.AutoResAdapter;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.DialogHelper;
import com.evnelio.app.classes.User;
import com.evnelio.app.events.AutoResSwitchEvent;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoResponseFragment extends Fragment {

    Activity mActivity;
    RecyclerView recyclerView;
    FloatingActionButton btnEdit;
    SwitchCompat autoResSwitch;
    /**
     * Index of the response being edited, used by the edit dialog and by `editedHandler`; nothing
     * in this class assigns it, so it starts at 0.
     */
    public int position;

    /**
     * Slot i of `responses` holds field res(i+1), stored under key "res"+(i+1); the slot's default
     * is string resource default(i). For example, slot 2 is res3, key "res3", default2.
     */
    private String res1, res2,res3,res4,res5,res6,res7,res8,res9,res10;

    List<String> responses = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_response, container, false);

        autoResSwitch = (SwitchCompat) view.findViewById(R.id.auto_res_switch);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        res1 = sharedPreferences.getString("res1", getString(R.string.default0));
        res2 = sharedPreferences.getString("res2", getString(R.string.default1));
        res3 = sharedPreferences.getString("res3", getString(R.string.default2));
        res4 = sharedPreferences.getString("res4", getString(R.string.default3));
        res5 = sharedPreferences.getString("res5", getString(R.string.default4));
        res6 = sharedPreferences.getString("res6", getString(R.string.default5));
        res7 = sharedPreferences.getString("res7", getString(R.string.default6));
        res8 = sharedPreferences.getString("res8", getString(R.string.default7));
        res9 = sharedPreferences.getString("res9", getString(R.string.default8));
        res10 = sharedPreferences.getString("res10", getString(R.string.default9));
        // Must run after the ten fields are loaded and before the adapter is built, because the
        // adapter is given this same list.
        setupList();

        recyclerView = (RecyclerView) view.findViewById(R.id.auto_res_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        btnEdit = (FloatingActionButton) view.findViewById(R.id.auto_res_fab_edit);

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the current message and slot index, and `editedHandler` receives
                // the edited text.
                DialogHelper.EditAutoResDiag(getActivity(), User.responseMessage, position, editedHandler);
            }
        });

        // The adapter holds the `responses` list object itself, so the `responses.set` in
        // `editedHandler` shows up once `notifyDataSetChanged` is called.
        AutoResAdapter adapter = new AutoResAdapter(responses, this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    public void setupList() {

        // Clearing first keeps the list at exactly ten entries if this is called again.
        responses.clear();
        responses.add(res1);
        responses.add(res2);
        responses.add(res3);
        responses.add(res4);
        responses.add(res5);
        responses.add(res6);
        responses.add(res7);
        responses.add(res8);
        responses.add(res9);
        responses.add(res10);
    }

    @Override
    public void onResume() {
        super.onResume();

        GoogleAnalyticsHelper.ActivityStart(getActivity(), "Auto Responses Activity");

        // The listener is removed around `setChecked`. `checkChanged` inverts `User.autoRespond`
        // instead of reading `isChecked`, so firing it here would flip the flag and start or stop
        // the notification.
        autoResSwitch.setOnCheckedChangeListener(null);
        autoResSwitch.setChecked(User.autoRespond);
        autoResSwitch.setOnCheckedChangeListener(checkChanged);

        if (User.autoRespond) {
            autoResSwitch.setText(" " + getString(R.string.ON));
        } else {
            autoResSwitch.setText(" " + getString(R.string.OFF));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration here is paired with `unregister` in `onStop`, so `updateAutoResEvent`
            // only gets events while the fragment is started.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Runs on the main thread and turns the switch off with the listener detached.
     * `User.autoRespond` and the saved preference are not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAutoResEvent(AutoResSwitchEvent autoResSwitchEvent) {

        autoResSwitch.setOnCheckedChangeListener(null);
        autoResSwitch.setChecked(false);
        autoResSwitch.setOnCheckedChangeListener(checkChanged);

    }


    Handler editedHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // `msg.obj` carries the edited response text; a null obj would throw here.
            String response = msg.obj.toString();
            // Slot numbers in analytics and preference keys are 1-based: `position` 0 is reported
            // as "Changed 1" and saved under "res1".
            GoogleAnalyticsHelper.Action("Auto Response", "Changed " + (position + 1), response);
            User.responseMessage = response;

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("res" + (position + 1), response);
            // The edited text also becomes the active message, kept in `User.responseMessage` and
            // under "responseMessage".
            editor.putString("responseMessage", User.responseMessage);
            editor.apply();

            // `position` must be 0 to 9, or `set` throws `IndexOutOfBoundsException`.
            responses.set(position, response);
            recyclerView.getAdapter().notifyDataSetChanged();

            // The notification is started again after an edit only while auto-respond is on.
            if (User.autoRespond) {
                DiagBuilder.startAutoResNotification(getContext());
            }
        }
    };

    CompoundButton.OnCheckedChangeListener checkChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String status = "Enabled";
            // Toggles the flag instead of copying `isChecked`, so it relies on the switch and
            // `User.autoRespond` being in step. For example, flag false and the user checks the
            // switch: the flag becomes true, `responseEn` is saved as true, the notification
            // starts and the label reads " ON".
            User.autoRespond = !User.autoRespond;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("responseEn", User.autoRespond);
            editor.apply();
            if (User.autoRespond) {
                DiagBuilder.startAutoResNotification(getActivity());
                autoResSwitch.setText(" " + getString(R.string.ON));
            } else {
                DiagBuilder.stopAutoResNotification(getActivity());
                autoResSwitch.setText(" " + getString(R.string.OFF));
                status = "Disabled";
            }
            // Sends "Enabled" or "Disabled" together with the current active message.
            GoogleAnalyticsHelper.Action("Auto Response", status, User.responseMessage);
        }

    };
}
