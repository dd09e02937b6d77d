/*
 * Runs the exam setup screen, where the user either picks a preset rule or builds a custom
 * configuration. All presenter results come back through one lambda into onCallback, keyed by an
 * integer type: the rule list, a finished configuration JSON, the subject and question-type lists,
 * a refreshed type list, and a signal that re-enables the next button. The custom setup is a
 * full-screen popup with three tabs: subjects, question counts and per-type scores. It is built on
 * first use and then reused. Leaving the subject tab after a change sends the selected subjects to
 * the presenter, and the last tab's button sends the counts and scores.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingCommonBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingCptBean;
import com.norvetec.jszgksbd.newmvp.bean.ExamSettingTypeBean;
import com.norvetec.jszgksbd.newmvp.presenter.ExamSettingPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamAnswerActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.ExamSettingAdapter;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class RamMoKaoFragment extends BaseFragment {

    private static final String TAG = "RamMoKaoFragment=";
    @BindView(R.id.examSetting_start_btn)
    Button start_btn;
    @BindView(R.id.examSetting_setting_tv)
    TextView setting_tv;
    @BindView(R.id.examSetting_rule_lv)
    ListView rule_lv;
    /**
     * Filled by callback type 2; once non-null, the start button launches the exam with it instead
     * of opening the setup.
     */
    private String configJson;
    private ArrayList<ExamSettingCptBean> cptList;
    private ArrayList<ExamSettingTypeBean> typeList;
    private ExamSettingPresenter settingPresenter;
    /**
     * Built once, the first time the setup data arrives; onViewClicked treats null as "setup data
     * not loaded yet" and asks the presenter for it.
     */
    private PopupWindow popupWindow;
    private LinearLayout rootLayout;
    private ListView tabList2;
    private ListView tabList3;
    private Button nextBtn;
    /**
     * Both adapters are built over the same typeList, so callback type 4 pushes the refreshed list
     * into each of them.
     */
    private ExamSettingAdapter numberAdapter;
    private ExamSettingAdapter scoreAdapter;
    /**
     * Set whenever a subject is toggled and cleared only after the rebuilt subject array is sent,
     * so switching tabs without changes sends nothing.
     */
    private boolean dirty = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_setting;
    }

    @Override
    public void initData() {
        // The fragment builds its own presenter here because createPresenter returns null.
        settingPresenter = new ExamSettingPresenter(getActivity(), (type, data) -> onCallback(type, data));
    }

    private void onCallback(int type, Object data) {
        switch (type) {
            case 1: // 获取规则
                showRules((ArrayList<ExamSettingCommonBean>) data);
                break;
            case 2: // 获取配置
                configJson = (String) data;
                Logger.logInfo(TAG, configJson);
                break;
            case 3: // 获取科目列表和题型范围列表
                HashMap<String, Object> map = (HashMap<String, Object>) data;
                cptList = (ArrayList<ExamSettingCptBean>) map.get("cpt_list");
                typeList = (ArrayList<ExamSettingTypeBean>) map.get("type_list");
                // The popup opens only when at least one subject came back, but setting_tv is
                // re-enabled either way, undoing the setClickable(false) in onViewClicked.
                if (cptList != null && cptList.size() > 0) showSettingPopup();
                setting_tv.setClickable(true);
                break;
            case 4: // 题型范围列表
                typeList = (ArrayList<ExamSettingTypeBean>) data;
                // Relies on the popup already existing, since both adapters are created in
                // showSettingPopup.
                numberAdapter.setTypeList(typeList);
                scoreAdapter.setTypeList(typeList);
                break;
            case 5:
                // Undoes the setClickable(false) done in onNextClicked when the counts and scores
                // were sent.
                nextBtn.setClickable(true);
                break;
        }
    }

    private void showRules(final ArrayList<ExamSettingCommonBean> list) {
        ArrayList<String> ruleTitles = new ArrayList<>();
        for (ExamSettingCommonBean b : list) {
            ruleTitles.add(b.getConfigTitle());
        }
        // Titles keep the order of the list, so a clicked row's position indexes straight back
        // into it.
        ArrayAdapter<String> adapter = new ArrayAdapter(getActivity(), R.layout.item_exam_setting_rele, ruleTitles);
        rule_lv.setAdapter(adapter);
        rule_lv.setOnItemClickListener((parent, view, position, id) -> onRuleItemClick(list, parent, view, position, id));
    }

    private void onRuleItemClick(ArrayList list, AdapterView<?> parent, View view, int position, long id) {
        // The rule's default simulation ID goes to the answer screen, and the setup activity is
        // finished so Back does not return here.
        int configID = ((ExamSettingCommonBean) list.get(position)).getDefaultSimulationID();
        Intent intent = new Intent(getActivity(), ExamAnswerActivity.class);
        intent.putExtra("configID", configID);
        startActivity(intent);
        getActivity().finish();
    }

    private void showSettingPopup() {
        if (popupWindow == null) {
            // The activity's root layout is the anchor passed to showAtLocation, both now and on
            // later re-shows.
            rootLayout = (LinearLayout) getActivity().getWindow().getDecorView().findViewById(R.id.examMoni_root_ll);
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_exam_setting, rootLayout, false);
            popupView.findViewById(R.id.commonTitle_back_tv).setOnClickListener(v -> hideTitleBar(v));
            TextView titleTv = (TextView) popupView.findViewById(R.id.commonTitle_title_tv);
            titleTv.setText("修改配置");
            TabHost tabHost = (TabHost) popupView.findViewById(R.id.examSetting_tabHost);
            TabWidget tabWidget = (TabWidget) popupView.findViewById(android.R.id.tabs);
            ListView tabList1 = (ListView) popupView.findViewById(R.id.examSetting_tabList1);
            tabList2 = (ListView) popupView.findViewById(R.id.examSetting_tabList2);
            tabList3 = (ListView) popupView.findViewById(R.id.examSetting_tabList3);
            nextBtn = (Button) popupView.findViewById(R.id.examSetting_next_btn);
            nextBtn.setOnClickListener(v -> onNextClicked(tabHost, v));
            // setup() is required before addTab because this TabHost is found by id rather than
            // hosted by a TabActivity.
            tabHost.setup();
            tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("抽查范围").setContent(R.id.examSetting_tabList1));
            tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("题量").setContent(R.id.examSetting_tabList2));
            tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("题型分值").setContent(R.id.examSetting_tabList3));
            // Tab titles are kept so highlightTab can recolor them; tab 0 starts highlighted
            // because it is the current tab.
            TextView[] tabTvs = new TextView[tabWidget.getChildCount()];
            for (int i = 0; i < tabWidget.getChildCount(); i++) {
                View view = tabWidget.getChildAt(i);
                view.setBackgroundResource(R.drawable.selector_exam_setting_tab_bg);
                TextView tv = (TextView) view.findViewById(android.R.id.title);
                if (i == 0) {
                    tv.setTextColor(getResources().getColor(R.color.blue_90_185_255));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black_50));
                }
                tabTvs[i] = tv;
            }
            ExamSettingAdapter cptAdapter = new ExamSettingAdapter(getActivity(), cptList, 1);
            tabList1.setAdapter(cptAdapter);
            numberAdapter = new ExamSettingAdapter(getActivity(), typeList, 2);
            tabList2.setAdapter(numberAdapter);
            scoreAdapter = new ExamSettingAdapter(getActivity(), typeList, 3);
            tabList3.setAdapter(scoreAdapter);
            // Only the subject list reacts to taps; the count and score lists are read in bulk
            // through readNumbers.
            tabList1.setOnItemClickListener((parent, view, position, id) -> onTabItemClick(tabList1, parent, view, position, id));
            tabHost.setOnTabChangedListener(tabId -> onTabChanged(tabTvs, tabHost, cptAdapter, tabId));
            // -1 by -1 is MATCH_PARENT in both directions, so the popup fills the screen and takes
            // focus.
            popupWindow = new PopupWindow(popupView, -1, -1, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(false);
        }
        popupWindow.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);
    }

    private void hideTitleBar(View v) {
        popupWindow.dismiss();
    }


    private void onNextClicked(TabHost tabHost, View view) {
        // On the last tab (index 2), both lists are read and sent as event 3, and the button stays
        // disabled until callback 5. On any other tab it moves forward one tab, e.g. 0 to 1, which
        // fires onTabChanged.
        if (tabHost.getCurrentTab() == 2) {
            view.setClickable(false);
            int[] numberArray = numberAdapter.readNumbers(tabList2);
            int[] scoreArray = scoreAdapter.readNumbers(tabList3);
            HashMap<String, Object> map = new HashMap();
            map.put("numberArray", numberArray);
            map.put("scoreArray", scoreArray);
            settingPresenter.onEvent(3, map);
        } else {
            tabHost.setCurrentTab(tabHost.getCurrentTab() + 1);
        }
    }

    private void onTabItemClick(ListView parent, AdapterView<?> adapterView, View view, int position, long l) {
        // The position is an adapter position, but getChildAt takes an index among visible rows,
        // e.g. position 7 with first visible 5 gives child 2.
        ExamSettingAdapter.ExamSettingHolder holder = (ExamSettingAdapter.ExamSettingHolder) parent.getChildAt(position - parent.getFirstVisiblePosition()).getTag();
        holder.toggleChecked();
        dirty = true;
    }

    private void onTabChanged(TextView[] tabTvs, TabHost tabHost, ExamSettingAdapter adapter, String tabId) {
        highlightTab(tabTvs, tabHost.getCurrentTab());
        switch (tabId) {
            case "tab1":
                nextBtn.setText("下一步");
                break;
            case "tab2":
            case "tab3":
                // When the subjects have changed, a null array means none is selected: the user
                // gets a toast and is sent back to tab 0, and dirty stays true so the next attempt
                // to leave tries again.
                if (dirty) {
                    JSONArray array = adapter.buildChildCptArray();

                    if (array == null) {
                        ToastUtil.showShort("请至少选择一个科目");
                        tabHost.setCurrentTab(0);
                        return;
                    } else {
                        dirty = false;
                        settingPresenter.onEvent(2, array);
                    }
                }
                // The button label reads as the start-exam action only on the last tab.
                nextBtn.setText(tabHost.getCurrentTab() == 2 ? "开始考试" : "下一步");
                break;
        }
    }

    private void highlightTab(TextView[] tabTvs, int index) {
        for (int i = 0; i < tabTvs.length; i++) {
            if (i == index) {
                tabTvs[i].setTextColor(getResources().getColor(R.color.blue_90_185_255));
            } else {
                tabTvs[i].setTextColor(getResources().getColor(R.color.black_50));
            }
        }
    }

    @OnClick({R.id.examSetting_start_btn, R.id.examSetting_setting_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.examSetting_start_btn:
                // A finished configuration goes straight to the exam; otherwise setup data is
                // requested if the popup has not been built yet, or the existing popup is shown
                // again.
                if (configJson != null) {
                    Intent intent = new Intent(getActivity(), ExamAnswerActivity.class);
                    intent.putExtra("configJson", configJson);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    if (popupWindow == null) {
                        settingPresenter.onEvent(1, null);
                    } else showSettingPopup();
                }
                break;
            case R.id.examSetting_setting_tv:
                if (popupWindow == null) {
                    // Stays disabled until callback type 3 re-enables it, which blocks repeated
                    // requests.
                    view.setClickable(false);
                    settingPresenter.onEvent(1, null);
                } else showSettingPopup();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the popup's window does not outlive the fragment.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


}
