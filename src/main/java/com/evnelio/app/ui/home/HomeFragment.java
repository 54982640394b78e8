/*
 * Shows the dashboard's home tab. newInstance copies the extras into both the field and the
 * arguments bundle, and onCreate reads the bundle back so the extras survive the fragment being
 * recreated. onCreateView shows the class line only when the "goToClass" key is present. The stats
 * button calls a StatsListener that is either passed in or found on the parent fragment or host on
 * attach. refresh runs on every resume and after a premium restore, and fills in the greeting and
 * today's time off.
 */
package com.evnelio.app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.lock.FlipOffRecordManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The dashboard's home tab: greets the user, shows today's time off and opens the stats tab. The
 * extras given on creation ("goToClass") point the user at the class that is running now.
 */
public class HomeFragment extends Fragment {

    /**
     * Filled by newInstance and again from the arguments in onCreate; where a key is in both, the
     * bundle's value is kept.
     */
    private final Map<String, String> extras = new HashMap<>();
    /**
     * Not kept in the arguments, so after the fragment is recreated it is null until onAttach
     * finds a parent fragment or host that implements StatsListener.
     */
    private StatsListener statsListener;

    public static HomeFragment newInstance(Map<String, String> extras, StatsListener statsListener) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            args.putString(entry.getKey(), entry.getValue());
        }
        fragment.setArguments(args);
        fragment.extras.putAll(extras);
        fragment.statsListener = statsListener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener given to newInstance wins; otherwise the parent fragment is tried before the
        // host context.
        if (statsListener == null) {
            if (getParentFragment() instanceof StatsListener) {
                statsListener = (StatsListener) getParentFragment();
            } else if (context instanceof StatsListener) {
                statsListener = (StatsListener) context;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            for (String key : args.keySet()) {
                extras.put(key, args.getString(key));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_home, container, false);
        Button stats = view.findViewById(R.id.btnHomeStats);
        stats.setOnClickListener(v -> {
            // Still null when neither the caller nor the parent or host provides a listener, and
            // the tap then does nothing.
            if (statsListener != null) {
                statsListener.showStatsTab();
            }
        });
        view.findViewById(R.id.txtHomeClass).setVisibility(extras.containsKey("goToClass") ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Shows the greeting and today's time off again. */
    public void refresh() {
        View view = getView();
        // Skipped before the view exists or after it is destroyed; onResume fills the view later.
        if (view == null) return;
        TextView greeting = view.findViewById(R.id.txtHomeGreeting);
        greeting.setText(getString(R.string.dashboard_home_greeting, UserSession.getInstance().getDisplayName()));
        TextView today = view.findViewById(R.id.txtHomeToday);
        today.setText(FlipOffRecordManager.FormatFromSeconds(requireContext(), FlipOffRecordManager.GetTotalTimeEvnelioOffDaysAgo(0)));
    }

    /** Called once restored purchases turned premium on: the home content is shown again. */
    public void onPremiumRestored() {
        refresh();
    }
}
