/*
 * Inflates the stats layout once and fills its two text views on every resume, so the numbers
 * include records added since the tab was last shown. Both values come straight from
 * FlipOffRecordManager. The record count is shown as a plain number, and the total time off is
 * formatted by the manager's seconds formatter.
 */
package com.evnelio.app.activities.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnelio.app.R;
import com.evnelio.app.lock.FlipOffRecordManager;
import com.evnelio.app.ui.home.StatsListener;

/**
 * The dashboard's stats tab: how many sessions the user kept and the total time off, from the
 * records saved on the device.
 */
public class StatsFragment extends Fragment {

    /**
     * Set only by newInstance and held as a plain field, not in the fragment's arguments.
     */
    private StatsListener statsListener;

    public static StatsFragment newInstance(StatsListener statsListener) {
        StatsFragment fragment = new StatsFragment();
        fragment.statsListener = statsListener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_stats, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        // Without a view from onCreateView there is nothing to fill.
        if (view == null) return;
        ((TextView) view.findViewById(R.id.txtStatsSessions)).setText(String.valueOf(FlipOffRecordManager.GetFlipOffRecordCount()));
        ((TextView) view.findViewById(R.id.txtStatsTotal)).setText(FlipOffRecordManager.FormatFromSeconds(requireContext(), FlipOffRecordManager.GetTotalTimeEvnelioOff()));
    }
}
