/*
 * Shows the premium feature pages in a ViewPager with a circle indicator and advances them
 * automatically. Any scroll, including one caused by an automatic advance, cancels the pending
 * advance and schedules another for 5 seconds later, so the pages move on after 5 seconds without
 * scrolling. Pending advances are cancelled in onStop.
 */
package com.evnelio.app.activities;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnelio.app.R;
import com.evnelio.app.adapters.TabPageAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class PremiumActivityFragment extends Fragment {

    private TabPageAdapter tabPagerAdapter;
    private ViewPager viewPager;
    PageIndicator mIndicator;
    private Handler mHandler = new Handler();

    /**
     * Moves to the next page with animation; after the last page it jumps back to page 0 without
     * animation.
     */
    Runnable mAdvanceSlider = new Runnable() {
        @Override
        public void run() {
            int nextItem = viewPager.getCurrentItem() + 1;
            if (nextItem >= tabPagerAdapter.getCount()) {
                viewPager.setCurrentItem(0, false);
            } else {
                viewPager.setCurrentItem(nextItem, true);
            }
        }
    };

    public PremiumActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium, container, false);
        viewPager = (ViewPager)view.findViewById(R.id.pager);
        tabPagerAdapter = new TabPageAdapter(getChildFragmentManager(), false);
        viewPager.setAdapter(tabPagerAdapter);
        // The same listener is given to both the pager and the indicator, so scroll events from
        // either one reschedule the advance.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int index) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Removing before posting keeps at most one advance pending, even though scroll
                // callbacks arrive many times.
                mHandler.removeCallbacks(mAdvanceSlider);
                mHandler.postDelayed(mAdvanceSlider, 5000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.setOnPageChangeListener(pageChangeListener);
        CirclePageIndicator indicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
        mIndicator = indicator;
        mIndicator.setViewPager(viewPager);
        mIndicator.setOnPageChangeListener(pageChangeListener);
        indicator.setSnap(true);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the pending advance so the runnable does not touch the pager after the fragment
        // stops.
        mHandler.removeCallbacks(mAdvanceSlider);
    }
}
