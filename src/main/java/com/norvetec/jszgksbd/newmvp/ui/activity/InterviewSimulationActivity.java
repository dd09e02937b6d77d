/*
 * Runs a mock interview across four pages. Each page is an InterviewSimulationFragment with its
 * stage name as the TYPE argument. initData builds the pages and, through setupViewPager, sends a
 * type 3 question request for the subject taken from the DATA extra. The presenter's flag 1 reply
 * is posted sticky on EventBus. nextPage advances one page and, from the last page, requests a
 * fresh set and returns to the first. loadTypeData requests a single stage. A back press first
 * closes the large image, then asks before leaving.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.bean.SimulationBean;
import com.norvetec.jszgksbd.newmvp.presenter.InterviewSimulationPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.TitledFragmentAdapter;
import com.norvetec.jszgksbd.newmvp.ui.fragment.InterviewSimulationFragment;
import com.norvetec.jszgksbd.newmvp.ui.view.CommonAlertDialog;
import com.norvetec.jszgksbd.newmvp.ui.view.NoAnimScrollViewPager;
import com.norvetec.jszgksbd.newmvp.ui.view.PinchImageView;
import com.norvetec.jszgksbd.newmvp.util.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 模拟面试页面，包括：抽题备课、结构化、试讲、答辩4个页面
 */
public class InterviewSimulationActivity extends SimpleActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    NoAnimScrollViewPager viewpager;
    @BindView(R.id.simulationplea_pinchImageView)
    PinchImageView pinchImageView;

    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private String subject;//科目名称
    private boolean interviewing;//是否正在面试中

    @Override
    public BasePresenter createPresenter() {
        return createSimulationPresenter();
    }

    public InterviewSimulationPresenter createSimulationPresenter() {
        return new InterviewSimulationPresenter(this);
    }

    @Override
    public void initData() {
        subject = getIntent().getStringExtra("DATA");
        titles = new ArrayList<>();
        titles.add("抽题备课");
        titles.add("结构化");
        titles.add("试讲");
        titles.add("答辩");
        fragments = new ArrayList<>();
        //动态设置fragment_InterviewSimulation所需要的数据
        for (String cptTitle : titles) {
            Bundle bundle = new Bundle();
            InterviewSimulationFragment interviewSimulationFragment = new InterviewSimulationFragment();
            bundle.putString("TYPE", cptTitle);
            interviewSimulationFragment.setArguments(bundle);
            fragments.add(interviewSimulationFragment);
        }

        setupViewPager();

        //统计事件，传入科目名称
        Map<String, Object> params = new HashMap<>();
        // A null subject is sent as the text "null", so the event always carries a subject key.
        params.put("subject", subject == null ? "null" : subject);
        ToolsUtil.onEventWithParams(this, params, "YK_interview");
    }

    /**
     * 配置ViewPager
     */
    private void setupViewPager() {
        setTitleText("模拟面试");
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // With four pages, an offscreen limit of 3 keeps every fragment created while any one is
        // shown.
        viewpager.setOffscreenPageLimit(3);
        tablayout.setViewPager(viewpager);

        //请求测评单个题目所有数据
        requestQuestions();
    }

    //请求测评单个题目所有数据
    private void requestQuestions() {
        // Only stopInterview sets this back to false. nextPage's repeat request does not set it
        // again.
        interviewing = true;
        // params is not declared in this class. It is cleared first so keys from an earlier
        // request, such as a subjectName, do not leak into this one.
        params.clear();
        params.put("type", 3);
        if (null != subject) {
            params.put("subjectName", subject);
        }
        ((InterviewSimulationPresenter) presenter).requestData(1, params);
    }

    /**
     * 是否正在面试中
     */
    public boolean isInterviewing() {
        return interviewing;
    }

    /**
     * 停止面试
     */
    public void stopInterview() {
        interviewing = false;
    }

    /**
     * 获取大图预览对象
     */
    public PinchImageView getPinchImageView() {
        return pinchImageView;
    }

    /**
     * 切换到下一页，最后一页时重新请求题目
     */
    public void nextPage() {
        int currentItem = viewpager.getCurrentItem();
        // Index 3 is the last of the four pages, 答辩. From there the same type 3 request is sent
        // and the pager returns to page 0.
        if (currentItem == 3) {
            //如果到了最后一页则再次请求题目
            params.clear();
            //请求测评单个题目所有数据
            params.put("type", 3);
            if (null != subject) {
                params.put("subjectName", subject);
            }
            ((InterviewSimulationPresenter) presenter).requestData(1, params);
            viewpager.setCurrentItem(0);
        } else {
            viewpager.setCurrentItem(currentItem + 1);
        }
    }

    /**
     * 按类型请求题目数据
     */
    public void loadTypeData(String type) {
        params.clear();
        //请求测评单个题目类型数据
        if (type.equals("结构化")) {
            params.put("type", 1);
            if (null != subject) {
                params.put("subjectName", subject);
            }
            ((InterviewSimulationPresenter) presenter).requestData(1, params);
        } else {
            params.put("type", 2);
            if (null != subject) {
                params.put("subjectName", subject);
            }
            ((InterviewSimulationPresenter) presenter).requestData(1, params);
            if (type.equals("答辩")) {
                // For 答辩 the pager also moves to index 2, which is the 试讲 page.
                viewpager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onResult(int flag, Object data) {
        super.onResult(flag, data);
        if (flag == 1) {
            // The flag 1 result is posted unchanged on EventBus for the pages to pick up. It is
            // sticky, so a page created after the reply still gets it.
            EventBus.getDefault().postSticky(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the sticky event of class SimulationBean.DataBean from the default EventBus
        // before the activity is torn down.
        EventBus.getDefault().removeStickyEvent(SimulationBean.DataBean.class);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (null != pinchImageView && pinchImageView.getVisibility() == View.VISIBLE) {
            //当前显示内容大图时，返回优先关闭大图
            pinchImageView.reset();
            pinchImageView.setVisibility(View.GONE);
            return;
        }
        // Otherwise a confirm dialog decides. Only the quit button leads to exitPage, and the
        // cancel button is given no listener.
        new CommonAlertDialog(this)
                .setTitle("退出后不保留您的面试记录，确定退出吗？")
                .setMessage("但收藏会保留，请在面试收藏中查看")
                .setConfirmButton(getString(R.string.quit), view -> exitPage(view))
                .setCancelButton("取消", null)
                .show();
    }

    private void exitPage(View view) {
        // This calls the superclass directly so it skips this class's override, which would show
        // the dialog again.
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simulationplea;
    }
}
