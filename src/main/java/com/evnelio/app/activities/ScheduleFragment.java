/*
 * Shows the user's schedules in a RecyclerView with an empty-state layout, and opens
 * EditScheduleActivity to add one. The host activity must implement MainActivityInterface, because
 * onAttach casts the context to it and onCreateView asks it to set up the toolbar. A non-premium
 * user who already has a non-class reminder gets the premium screen instead, opened with an
 * analytics event and a chosen card order. onResume and fragmentBecameVisible refresh the list and
 * toggle the empty state.
 */
package com.evnelio.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evnelio.app.UserSession;
import com.evnelio.app.R;
import com.evnelio.app.adapters.ScheduleListAdapter;
import com.evnelio.app.backend.ReminderManager;
import com.evnelio.app.view.FLPPremiumActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScheduleFragment extends Fragment {
    LinearLayout schedulesNone;
    RecyclerView scheduleList;

    MainActivityInterface mainActivityInterface;

    public static ScheduleFragment newInstance() {
        ScheduleFragment fragment = new ScheduleFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host does not implement MainActivityInterface.
        mainActivityInterface = (MainActivityInterface) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        mainActivityInterface.setupToolbar(toolbar);

        scheduleList = view.findViewById(R.id.schedule_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        scheduleList.setLayoutManager(layoutManager);

        ScheduleListAdapter adapter = new ScheduleListAdapter(this.getContext());
        scheduleList.setAdapter(adapter);

        schedulesNone = view.findViewById(R.id.schedules_none_layout);

        // The empty-state button opens the editor without the premium check that the floating
        // button applies.
        Button schedulesNoneBtn = view.findViewById(R.id.schedules_none_btn);
        schedulesNoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScheduleFragment.this.getContext(), EditScheduleActivity.class);
                startActivity(intent);
            }
        });

        FloatingActionButton fab = view.findViewById(R.id.schedule_add_fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-premium user may add a schedule only while there are no non-class
                // reminders. With one existing reminder, size() is 1, which is not below 1, so the
                // premium screen opens instead.
                if(UserSession.getInstance().isPremium || ReminderManager.getNonClassReminders().size() < 1) {
                    Intent intent = new Intent(ScheduleFragment.this.getContext(), EditScheduleActivity.class);
                    startActivity(intent);
                } else {
                    Answers.getInstance()
                            .logCustom(new CustomEvent(getString(R.string.analy_CusEvent_PremiumIn))
                                    .putCustomAttribute(getString(R.string.analy_Source), getString(R.string.analy_Source_sched)));

                    Intent intent = new Intent(ScheduleFragment.this.getContext(), FLPPremiumActivity.class);
                    // Sends 2, the value PremiumActivity defines as source_schedule, and a page
                    // order that leads with the reminders card.
                    intent.putExtra(getString(R.string.analy_Source), 2);

                    int [] presentationPages = {
                            R.layout.premium_page_reminders, R.layout.premium_page_stats, R.layout.premium_page_sounds,
                            R.layout.premium_page_lock, R.layout.premium_page_main
                    };

                    intent.putExtra("premiumCards", presentationPages);

                    startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is notified on every resume so the list is redrawn after returning from the
        // editor, and the empty layout follows the new item count.
        scheduleList.getAdapter().notifyDataSetChanged();

        if(scheduleList.getAdapter().getItemCount() == 0) {
            schedulesNone.setVisibility(View.VISIBLE);
        } else {
            schedulesNone.setVisibility(View.GONE);
        }
    }

    /** HomeActivity calls this when its pager shows the schedule page: the list is read again. */
    public void fragmentBecameVisible() {
        // Returns early when called before onCreateView has built the list.
        if (scheduleList == null)
            return;
        scheduleList.getAdapter().notifyDataSetChanged();
        schedulesNone.setVisibility(scheduleList.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
