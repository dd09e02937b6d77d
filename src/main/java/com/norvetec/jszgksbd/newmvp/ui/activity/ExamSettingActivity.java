/*
 * Lets the user start a mock exam, either from a list of preset configs or from a three-tab popup
 * that sets the range, the question counts and the type scores. The ExamSettingPresenter calls
 * handleMessage with codes 1 to 5, and the activity sends requests through presenter.onEvent with
 * codes 1 (fetch lists), 2 (send the chosen subjects) and 3 (send the counts and scores). Both
 * paths end by passing a config JSON string to ExamAnswerActivity under "configJson" and finishing
 * this activity. The popup is built on its first showing and reused afterwards.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingCommonBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingCptBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingTypeBean;
import com.norvetec.jszgksbd.newmvp.contract.ChapterContract;
import com.norvetec.jszgksbd.newmvp.presenter.ExamSettingPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.ExamSettingAdapter;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 模拟考试设置：
 */

public class ExamSettingActivity extends BaseActivity implements ChapterContract.ChapterView {
    private ExamSettingPresenter presenter;
    @BindView(R.id.examSetting_start_btn)
    Button start_btn;
    @BindView(R.id.examSetting_setting_tv)
    TextView setting_tv;
    @BindView(R.id.examSetting_rule_lv)
    ListView rule_lv;

    /**
     * This is the config cached by message code 2. Once it is non-null, the start button launches
     * the exam instead of opening the popup.
     */
    private String configJson;
    /**
     * Stays null until showChapterList first runs. It also serves as the sign that the subject and
     * type lists have already been fetched.
     */
    private PopupWindow popupWindow;
    /**
     * Both adapters are created inside the popup and share typeList. Message code 4 gives them a
     * new list together.
     */
    private ExamSettingAdapter tab2Adapter, tab3Adapter;
    private ArrayList<ExamSettingTypeBean> typeList;//类型列表
    private ArrayList<ExamSettingCptBean> cptList;//科目列表
    private Button nextBtn;
    private ListView tabList2, tabList3;
    /**
     * Set by any toggle in the subject tab. onTabChanged asks for new types only while it is true,
     * and clears it after a successful request.
     */
    private boolean configChanged = false;//配置有无改变

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_setting);
        setTitle("模拟考试");
        // The presenter receives this view and handleMessage as its result callback.
        presenter = new ExamSettingPresenter(this, this::handleMessage);

    }

    /**
     * Each code is cast to one fixed payload type, so the presenter must send exactly that type
     * for the code.
     */
    private void handleMessage(int what, Object data) {
        switch (what) {
            case 1://配置列表
                showSettings((ArrayList<ExamSettingCommonBean>) data);
                break;
            case 2://配置子项
                configJson = (String) data;//先将配置缓存下来
                break;
            case 3://科目列表
                // Code 3 carries a map with the keys "cpt_list" and "type_list". The popup opens
                // only if there is at least one subject. Both buttons become clickable again
                // either way, which undoes the setClickable(false) done before onEvent(1).
                HashMap<String, ArrayList> map = (HashMap<String, ArrayList>) data;
                cptList = map.get("cpt_list");
                typeList = map.get("type_list");
                if (cptList != null && cptList.size() > 0) {
                    showChapterList();
                }
                setting_tv.setClickable(true);
                start_btn.setClickable(true);
                break;
            case 4:
                typeList = (ArrayList<ExamSettingTypeBean>) data;
                // Code 4 follows an onEvent(2) sent from the popup, so both adapters already exist
                // at that point.
                tab2Adapter.setTypeList(typeList);
                tab3Adapter.setTypeList(typeList);
                break;
            case 5:
                // Re-enables the next button that onNextClick disabled before sending onEvent(3).
                nextBtn.setClickable(true);

        }

    }

    @OnClick({R.id.examSetting_setting_tv, R.id.examSetting_start_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.examSetting_setting_tv:// 点击模拟设置
                if (popupWindow == null) {//首次进入需要先取列表数据
                    // The clicked view is disabled until message code 3 arrives, so repeated taps
                    // send only one fetch.
                    view.setClickable(false);
                    presenter.onEvent(1, null);
                } else {
                    showChapterList();
                }
                break;
            case R.id.examSetting_start_btn://点击开始考试  如果有缓存配置，就去考试。如果没有，就先去设置。
                // A cached config from code 2 starts the exam directly. Otherwise the button
                // behaves the same as the setting text.
                if (configJson != null) {//开始考试
                    Intent intent = new Intent(this, ExamAnswerActivity.class);
                    intent.putExtra("configJson", configJson);
                    startActivity(intent);
                    finish();
                } else {//前去设置
                    if (popupWindow == null) {//首次进入需要先取列表数据
                        view.setClickable(false);
                        presenter.onEvent(1, null);
                    } else {
                        showChapterList();
                    }
                }
                break;
        }
    }

    @Override
    public void showSettings(ArrayList<ExamSettingCommonBean> configList) {
        // Titles are added in configList order, so a list position also indexes configList in
        // onRuleItemClick.
        ArrayList<String> titleList = new ArrayList<>();
        for (ExamSettingCommonBean commonBean : configList) {
            titleList.add(commonBean.getConfigTitle());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_exam_setting_rele, titleList);
        rule_lv.setAdapter(adapter);
        rule_lv.setOnItemClickListener((parent, view, position, id) -> onRuleItemClick(configList, parent, view, position, id));

    }

    private void onRuleItemClick(ArrayList<ExamSettingCommonBean> configList, AdapterView<?> parent, View view, int position, long id) {
        // Launches the exam with the JSON of the tapped preset and closes this screen.
        String configJson = configList.get(position).getConfigJson();
        Intent intent = new Intent(this, ExamAnswerActivity.class);
        intent.putExtra("configJson", configJson);
        startActivity(intent);
        finish();

    }

    @Override
    public void showChapterList() {
        if (popupWindow == null) {
            // rootLayout is passed only to supply layout parameters. Because attachToRoot is
            // false, the view is not added to rootLayout and is owned by the popup.
            View view = LayoutInflater.from(this).inflate(R.layout.popup_exam_setting, rootLayout, false);
            view.findViewById(R.id.commonTitle_back_tv).setOnClickListener(v -> onBackClicked(v));
            TextView titleTv = view.findViewById(R.id.commonTitle_title_tv);
            titleTv.setText("修改配置");
            TabHost tabHost = view.findViewById(R.id.examSetting_tabHost);
            TabWidget tabWidget = view.findViewById(android.R.id.tabs);
            ListView tabList1 = view.findViewById(R.id.examSetting_tabList1);
            tabList2 = view.findViewById(R.id.examSetting_tabList2);
            tabList3 = view.findViewById(R.id.examSetting_tabList3);
            nextBtn = view.findViewById(R.id.examSetting_next_btn);
            nextBtn.setOnClickListener(v -> onNextClick(tabHost, v));
            // setup must come before addTab, because this TabHost is found with findViewById and
            // not provided by a TabActivity.
            tabHost.setup();
            tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("抽查范围").setContent(R.id.examSetting_tabList1));
            tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("题量").setContent(R.id.examSetting_tabList2));
            tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("题型分值").setContent(R.id.examSetting_tabList3));

            // The widget holds one child per tab added, which is three here. Storing their title
            // views lets highlightTabs recolor a tab by its index.
            TextView[] tabViews = new TextView[tabWidget.getChildCount()];

            for (int i = 0; i < tabWidget.getChildCount(); i++) {
                View t = tabWidget.getChildAt(i);
                t.setBackgroundResource(R.drawable.selector_exam_setting_tab_bg);
                TextView tv = t.findViewById(android.R.id.title);
                // Tab 0 starts highlighted because it is the current tab right after setup.
                if (i == 0) {
                    tv.setTextColor(getResources().getColor(R.color.blue_90_185_255));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black_50));
                }
                tabViews[i] = tv;
            }

            // The subject tab is backed by cptList, while the count tab and the score tab are both
            // backed by typeList.
            ExamSettingAdapter tab1Adapter = new ExamSettingAdapter(this, cptList, 1);
            tabList1.setAdapter(tab1Adapter);
            tab2Adapter = new ExamSettingAdapter(this, typeList, 2);
            tabList2.setAdapter(tab2Adapter);
            tab3Adapter = new ExamSettingAdapter(this, typeList, 3);
            tabList3.setAdapter(tab3Adapter);
            tabList1.setOnItemClickListener((parent, v, position, id) -> onTabItemClick(tabList1, parent, v, position, id));
            tabHost.setOnTabChangedListener(tabId -> onTabChanged(tabViews, tabHost, tab1Adapter, tabId));
            // The popup fills the window and is focusable, so it takes key events including Back.
            // Outside touches do not close it, and the back text is the other way to dismiss it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(false);
        }
        // Every call, for a new or a reused popup, shows it at the top-left corner of rootLayout.
        popupWindow.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);
    }


    private void onBackClicked(View v) {
        popupWindow.dismiss();
    }


    /**
     * On the last tab (index 2), this reads the numbers entered in both type lists and submits
     * them as onEvent(3), keeping the button disabled until code 5. On the other tabs it moves
     * forward one tab, which runs onTabChanged.
     */
    private void onNextClick(TabHost tabHost, View v) {
        if (tabHost.getCurrentTab() == 2) {
            v.setClickable(false);
            int[] numberArray = tab2Adapter.readNumbers(tabList2);
            int[] scoreArray = tab3Adapter.readNumbers(tabList3);
            HashMap<String, int[]> data = new HashMap<>();
            data.put("numberArray", numberArray);
            data.put("scoreArray", scoreArray);
            presenter.onEvent(3, data);
        } else {
            tabHost.setCurrentTab(tabHost.getCurrentTab() + 1);
        }
    }

    private void onTabItemClick(ListView tabList1, AdapterView<?> parent, View v, int position, long id) {
        // getChildAt takes an index among the visible rows, so the adapter position is offset by
        // the first visible position. For example, position 7 with row 5 first visible gives child
        // 2. The holder is read from that row's tag.
        ExamSettingAdapter.ExamSettingHolder holder = (ExamSettingAdapter.ExamSettingHolder) tabList1.getChildAt(position - tabList1.getFirstVisiblePosition()).getTag();
        holder.toggleChecked();
        configChanged = true;
    }

    private void onTabChanged(TextView[] tabViews, TabHost tabHost, ExamSettingAdapter tab1Adapter, String tabId) {
        // Highlighting comes first, so it also happens when the code below sends the user back to
        // tab 0.
        highlightTabs(tabViews, tabHost.getCurrentTab());
        switch (tabId) {
            case "tab1":
                nextBtn.setText("下一步");
                break;
            case "tab2"://当前 科目未选时，进入到题量界面，需要提示
            case "tab3"://当前 科目未选时，进入到题目分值界面，需要提示
                // New types are requested only after the subject choice changes. A null array
                // means no subject is checked: the user is shown a toast and sent back to tab 0,
                // and configChanged stays true so the next attempt checks again.
                if (configChanged) {// 先判断 科目 是否有变动，有变动才重新取数据
                    JSONArray cptArray = tab1Adapter.buildChildCptArray();
                    if (cptArray == null) {
                        ToastUtil.showShort("请至少选择一个科目");
                        tabHost.setCurrentTab(0);
                        return;
                    }
                    configChanged = false;
                    presenter.onEvent(2, cptArray);

                }
                // The button reads "开始考试" only on the score tab, index 2, which is where
                // onNextClick submits.
                nextBtn.setText(tabHost.getCurrentTab() == 2 ? "开始考试" : "下一步");
                break;
        }
    }

    @Override
    public void highlightTabs(TextView[] tabViews, int currentTab) {
        // Only the tab at currentTab is drawn in blue, and all the others are drawn in black_50.
        for (int i = 0; i < tabViews.length; i++) {
            if (i == currentTab) {
                tabViews[currentTab].setTextColor(getResources().getColor(R.color.blue_90_185_255));
            } else {//其余标签页设置为未选中
                tabViews[i].setTextColor(getResources().getColor(R.color.black_50));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Activity 销毁时，关闭 popupWindow
        if (popupWindow != null) {
            // popupWindow is still null here if the popup was never opened.
            popupWindow.dismiss();
        }
    }
}
