/*
 * Serves fragments and their tab titles from two parallel lists, both indexed by page position.
 * The page count comes from the fragments list alone, so the titles list needs at least as many
 * entries.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class TitledFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public TitledFragmentAdapter(FragmentManager fm,
                                 ArrayList<Fragment> fragments,
                                 ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance the caller stored. FragmentPagerAdapter calls this only when it has
        // no fragment yet for that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
