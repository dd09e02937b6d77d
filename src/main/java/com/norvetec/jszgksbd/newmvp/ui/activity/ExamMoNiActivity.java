/*
 * Hosts two fragment pages under a sliding tab strip titled "模拟考试". initData builds matching lists
 * of tab titles and fragments. initTabs then hands both lists to a TitledFragmentAdapter on the
 * pager and links the tab strip to the pager in both directions. The screen has no presenter, so
 * createPresenter returns null.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.TitledFragmentAdapter;
import com.norvetec.jszgksbd.newmvp.ui.fragment.ExamMoNiFragment;
import com.norvetec.jszgksbd.newmvp.ui.fragment.RamMoKaoFragment;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollViewPager;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;

import java.util.ArrayList;

public class ExamMoNiActivity extends SimpleActivity {
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout mSlidingTabLayout;

    /**
     * fragments and titles are paired by index, and their order sets the tab order: index 0 is
     * "随机模考" with RamMoKaoFragment, and index 1 is "模拟试卷" with ExamMoNiFragment.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    @Override
    public void initData() {
        titles = new ArrayList<>();
        titles.add("随机模考");
        titles.add("模拟试卷");
        fragments = new ArrayList<>();
        fragments.add(new RamMoKaoFragment());
        fragments.add(new ExamMoNiFragment());

        // initTabs has to run after both lists are filled, because the adapter it builds takes
        // them as its pages and titles.
        initTabs();

    }

    public void initTabs() {
        setTitleText("模拟考试");
        // Each tab is given half the screen width in dp, so the two tabs together span the strip.
        // For example, a 360 dp wide screen gives 180 dp tabs.
        mSlidingTabLayout.setTabWidth(CommonUtil.getScreenWidthDp(this) / 2.0F);
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // A tab tap moves the pager to the page with the same index. A tap on the already selected
        // tab does nothing.
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exammoni;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
