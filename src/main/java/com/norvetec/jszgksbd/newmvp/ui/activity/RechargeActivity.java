/*
 * Builds the two-tab purchase screen. Two RechargeFragment pages are paired, in order, with two
 * titles in a TitledFragmentAdapter, and the pager is then linked to a SlidingTabLayout that draws
 * the tabs.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.adapter.TitledFragmentAdapter;
import com.norvetec.jszgksbd.newmvp.ui.fragment.RechargeFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Buy screen: tab 0 is the online price list, tab 1 activation by code. RechargeFragment sets
 * RESULT_OK and finishes this screen after a purchase or an activation.
 */
public class RechargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        setTitle(getString(R.string.pay_buy));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The fragment's argument is its tab index. The list order must match the title order
        // passed on the next lines.
        fragments.add(new RechargeFragment(0));
        fragments.add(new RechargeFragment(1));
        ViewPager pager = findViewById(R.id.recharge_pager_vp);
        pager.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), fragments,
                new ArrayList<>(Arrays.asList(getString(R.string.recharge_online), getString(R.string.recharge_code)))));
        ((SlidingTabLayout) findViewById(R.id.recharge_tab_stl)).setViewPager(pager);
    }
}
