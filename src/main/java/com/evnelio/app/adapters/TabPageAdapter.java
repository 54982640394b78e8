/*
 * Supplies pager pages, giving each position a new fragment that carries its index under the "tab"
 * key. A flag fixed at construction picks tutorial pages, six of them, or premium pages, four of
 * them.
 */
package com.evnelio.app.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPageAdapter extends FragmentPagerAdapter {
    /**
     * Must match the key that SwipeTabFragment reads in onCreate.
     */
    private static final String TAB = "tab";
    private boolean tutorial = true;

    public TabPageAdapter(FragmentManager fm) {
        this(fm, true);
    }

    public TabPageAdapter(FragmentManager fm, boolean tutorial){
        super(fm);
        this.tutorial = tutorial;
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment;
        Bundle bundle = new Bundle();

        if(tutorial){
            fragment = new SwipeTabFragment();
        }else{
            fragment = new SwipePremiumFragment();
        }

        bundle.putInt(TAB, index);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        // Six tutorial pages: indexes 0 to 4 are the themed pages, and 5 falls into
        // SwipeTabFragment's default closing layout.
        return tutorial ? 6 : 4;
    }
}
