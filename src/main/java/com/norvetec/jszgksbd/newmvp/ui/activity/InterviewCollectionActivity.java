/*
 * Shows saved interview items in two tabs. Each tab is an InterviewCollectionFragment that
 * receives its type through the TYPE argument. The right text in the title bar drives an edit
 * mode. Tab changes and edit taps are announced as JSONObject events on the default EventBus,
 * carrying isclick and type. setRightText lets other code change the label, and the label decides
 * the next isclick value.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.TitledFragmentAdapter;
import com.norvetec.jszgksbd.newmvp.ui.fragment.InterviewCollectionFragment;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollViewPager;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewCollectionActivity extends SimpleActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    @Override
    public void initData() {
        setTitleText("面试收藏");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("编辑");
        rightTextView.setTextColor(CommonUtil.getColor(R.color.blue_90_185_255));
        ArrayList<String> titles = new ArrayList<>();
        titles.add("结构化");
        titles.add("试讲答辩");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each title both labels its tab and becomes the fragment's TYPE, so getTabTitle must keep
        // the same order as this list.
        for (String cptTitle : titles) {
            Bundle bundle = new Bundle();
            InterviewCollectionFragment fragment = new InterviewCollectionFragment();
            bundle.putString("TYPE", cptTitle);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        tablayout.setViewPager(viewpager);
        setListeners();
    }

    private void setListeners() {
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // isclick is true while the label still reads 编辑. This listener never changes
                    // the label; it changes only through setRightText.
                    jsonObject.put("isclick", rightTextView.getText().equals("编辑"));
                    jsonObject.put("type",getTabTitle(tablayout.getCurrentTab()));
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // The event names the tab being left, not the new one. Selecting index 0 sends
                // 试讲答辩 and selecting 1 sends 结构化, always with isclick false.
                String typeTitle = i == 0 ? getTabTitle(1) : getTabTitle(0);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isclick", false);
                    jsonObject.put("type", typeTitle);
                    EventBus.getDefault().post(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public String getTabTitle(int pos) {
        // Any index other than 0 maps to 试讲答辩, which holds only while there are two tabs.
        return pos == 0 ? "结构化" : "试讲答辩";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pleacollect;
    }
}
