/*
 * Shows locked-time totals above a nested chart fragment. onCreateView adds StatsChartFragment
 * into the chart container only on a fresh create, because after a restore the child fragment
 * manager brings it back by itself. onResume reads both totals from FlipOffRecordManager, so they
 * are current each time the tab returns.
 */
package com.evnelio.app.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnelio.app.R;
import com.evnelio.app.backend.FormatUtils;
import com.evnelio.app.lock.FlipOffRecordManager;

/**
 * Stats tab of HomeActivity: the total and today's time locked, above the chart panel
 * (StatsChartFragment: session count, streaks, histogram for premium).
 */
public class StatsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats_home, container, false);
        // Adding the chart again after a restore would swap the restored chart for a new instance
        // and lose its state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.stats_chart_container, StatsChartFragment.newInstance(this))
                    .commit();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        ((TextView) view.findViewById(R.id.stats_total_time)).setText(
                FormatUtils.formatDuration(getContext(), FlipOffRecordManager.GetTotalTimeEvnelioOff()));
        ((TextView) view.findViewById(R.id.stats_today_time)).setText(
                FormatUtils.formatDuration(getContext(), FlipOffRecordManager.GetTotalTimeEvnelioOffToday()));
    }
}
