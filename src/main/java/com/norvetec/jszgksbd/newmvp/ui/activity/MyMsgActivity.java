/*
 * Hosts a two-tab messages screen: a sliding tab strip over a pager that holds an exam-feedback
 * page and a system-message page. initData builds matching title and fragment lists, hands them to
 * the adapter, then links the strip and the pager. A result that comes back with request code 9 is
 * passed on to the feedback fragment to set its page. That step relies on initData having already
 * stored the fragment.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.TitledFragmentAdapter;
import com.norvetec.jszgksbd.newmvp.ui.fragment.ExamFeedbackFragment;
import com.norvetec.jszgksbd.newmvp.ui.fragment.SystemMsgFragment;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollViewPager;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;

import java.util.ArrayList;

public class MyMsgActivity extends SimpleActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTab;
    @BindView(R.id.up_news_vp)
    NoScrollViewPager mVp;

    private ExamFeedbackFragment examFeedbackFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_news;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, since this screen issues no requests of its own.
        return null;
    }

    @Override
    public void initData() {
        setTitleText("我的消息");
        // Each of the two tabs gets half the screen width in dp, e.g. 180 on a 360 dp wide screen,
        // so together they span the strip.
        mTab.setTabWidth(CommonUtil.getScreenWidthDp(this) / 2f);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are paired by index, so the add order of both lists must stay in
        // step.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("试题反馈");
        titles.add("系统消息");
        examFeedbackFragment = new ExamFeedbackFragment();
        fragments.add(examFeedbackFragment);
        fragments.add(new SystemMsgFragment());
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(
                getSupportFragmentManager(), fragments, titles);
        mVp.setAdapter(adapter);
        mTab.setViewPager(mVp);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to the page at the same index.
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public SlidingTabLayout getTab() {
        return mTab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 9 is handled; the "DATA" extra falls back to page 0 when
        // it is absent.
        if (resultCode == RESULT_OK && requestCode == 9) {
            assert data != null;
            int currentPage = data.getIntExtra("DATA", 0);
            examFeedbackFragment.setCurrentPage(currentPage);
        }
    }
}
