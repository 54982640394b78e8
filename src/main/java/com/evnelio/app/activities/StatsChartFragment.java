/*
 * Builds the stats screen: it shows the flip-off record count and the current and best day streaks
 * from FlipOffRecordManager, a histogram preview and a two-column category legend. What is visible
 * depends on UserSession's premium flag, read once when the view is created. Premium users see the
 * histogram, and tapping its card only logs an analytics event. Other users see upgrade panels
 * instead, and both the histogram card and the upgrade panel open FLPPremiumActivity with source
 * extra 4. The hosting activity must implement MainActivityInterface.
 */
package com.evnelio.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnelio.app.UserSession;
import com.evnelio.app.R;
import com.evnelio.app.adapters.StatsLegendAdapter;
import com.evnelio.app.backend.Analytics;
import com.evnelio.app.customviews.HistogramView;
import com.evnelio.app.lock.FlipOffRecordManager;
import com.evnelio.app.view.FLPPremiumActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class StatsChartFragment extends Fragment
{
    private StatsFragment parent;
    MainActivityInterface mainActivityInterface;

    public static StatsChartFragment newInstance(StatsFragment parent)
    {
        StatsChartFragment fragment = new StatsChartFragment();
        // parent is set as a plain field, not through fragment arguments, so only an instance
        // built here has it.
        fragment.parent = parent;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_stats_chart, container, false);

        HistogramView histogramView = view.findViewById(R.id.stats_histogram_preview);
        // Preview mode is switched on before anything else touches the view.
        histogramView.setPreview(true);

        TextView countView = view.findViewById(R.id.stats_count);
        TextView streakView = view.findViewById(R.id.stats_streak);
        TextView bestStreakView = view.findViewById(R.id.stats_best_streak);

        RecyclerView legendRecycler = view.findViewById(R.id.stats_category_legend);
        legendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The legend adapter starts with an empty list.
        legendRecycler.setAdapter(new StatsLegendAdapter(getContext(), new ArrayList<>()));

        countView.setText(String.valueOf(FlipOffRecordManager.GetFlipOffRecordCount()));

        // The map must hold "current" and "best" keys; a stored 3 for "current" shows as "3d".
        HashMap<String, Integer> streakMap = FlipOffRecordManager.getDayStreak();
        streakView.setText(streakMap.get("current") + "d");
        bestStreakView.setText(streakMap.get("best") + "d");

        CardView barGraphCard = view.findViewById(R.id.stats_histogram_card);
        barGraphCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The premium flag is read at tap time, so the card acts on the current status
                // even though the visibility below was fixed when the view was built.
                if(UserSession.getInstance().isPremium)
                    Analytics.INSTANCE.track(new Analytics.Event("stats_histogram_press"));
                else
                {
                    Intent intent = new Intent(getContext(), FLPPremiumActivity.class);
                    // The extra's key comes from a string resource and its value 4 matches the
                    // upgrade-panel handler below.
                    intent.putExtra(getString(R.string.analy_Source), 4);
                    startActivity(intent);
                }
            }
        });

        // Later changes to premium status show only after the view is recreated.
        if(UserSession.getInstance().isPremium)
        {
            view.findViewById(R.id.stats_category_upgrade).setVisibility(View.GONE);
            view.findViewById(R.id.stats_histogram_premium_layout).setVisibility(View.GONE);
            histogramView.setVisibility(View.VISIBLE);
        }
        else
        {
            view.findViewById(R.id.stats_category_upgrade).setVisibility(View.VISIBLE);
            view.findViewById(R.id.stats_category_upgrade).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getContext(), FLPPremiumActivity.class);
                    intent.putExtra(getString(R.string.analy_Source), 4);
                    startActivity(intent);
                }
            });

            view.findViewById(R.id.stats_histogram_premium_layout).setVisibility(View.VISIBLE);
            histogramView.setVisibility(View.GONE);
        }



        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // This cast throws ClassCastException if the host activity does not implement
        // MainActivityInterface.
        mainActivityInterface = (MainActivityInterface) context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
