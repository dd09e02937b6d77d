/*
 * Shows update logs in two tabs, question updates and guide updates, each held as a fragment in a
 * pager. initData pairs the fragment list and the title list by index in a TitledFragmentAdapter,
 * links the tab strip to the pager, and moves the pager whenever a tab is selected. The screen's
 * presenter is a VersionPresenter made by buildPresenter.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.presenter.VersionPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.TitledFragmentAdapter;
import com.norvetec.jszgksbd.newmvp.ui.fragment.UpdateLogExamFragment;
import com.norvetec.jszgksbd.newmvp.ui.fragment.UpdateLogExamGuideFragment;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollViewPager;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;

import java.util.ArrayList;

public class UpdateLogActivity extends SimpleActivity {
    @BindView(R.id.up_log_vp)
    NoScrollViewPager mVp;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTab;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public VersionPresenter buildPresenter() {
        return new VersionPresenter(this);
    }

    @Override
    public void initData() {
        setTitleText("更新日志");
        // Each of the two tabs gets half the screen width in dp, so together they fill the strip.
        mTab.setTabWidth(CommonUtil.getScreenWidthDp(this) / 2.0F);
        // Fragments and titles must stay in the same order and count: index 0 is the
        // question-update tab and index 1 the guide tab.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new UpdateLogExamFragment());
        fragmentList.add(new UpdateLogExamGuideFragment());
        ArrayList<String> titles = new ArrayList<>();
        titles.add("试题更新");
        titles.add("指南更新");
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        mVp.setAdapter(adapter);
        mTab.setViewPager(mVp);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            // Selecting a tab sets the pager page directly; reselecting the current tab does
            // nothing.
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Gives other classes access to this screen's tab strip.
     */
    public SlidingTabLayout getTabLayout() {
        return mTab;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_log;
    }


}
