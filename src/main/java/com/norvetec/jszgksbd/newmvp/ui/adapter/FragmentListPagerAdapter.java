/*
 * Feeds a ViewPager from a caller-supplied list of fragments: the page count is the list size and
 * each position returns the fragment at that index, so list order is page order.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Describe: Fragment PagerAdapter over a fixed list of fragments
 */

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(androidx.fragment.app.FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
