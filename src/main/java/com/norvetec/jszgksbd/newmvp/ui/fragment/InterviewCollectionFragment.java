/*
 * Shows one tab of saved interview questions, chosen by the "TYPE" argument, with rows that expand
 * on tap and an edit mode for picking and deleting entries. initData registers with EventBus,
 * builds the adapter and asks ExamTypePresenter for data with code 1 or 2 according to the type.
 * onResult sizes the per-row expanded and checked flag arrays to the new list before swapping in
 * the items. An EventBus JSONObject whose "type" matches this tab turns edit mode on or off and
 * sets the host activity's right-hand text. Delete builds a JSON array of the checked rows' ids
 * for loadData, and a true result under index 3 leaves edit mode and loads again.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.bean.SimulationCollectionBean;
import com.norvetec.jszgksbd.newmvp.presenter.ExamTypePresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.InterviewCollectionActivity;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;
import com.norvetec.jszgksbd.newmvp.util.ListViewUtil;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.util.ContentFormatter;
import com.norvetec.jszgksbd.util.HtmlImageGetter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class InterviewCollectionFragment extends BaseFragment {

    @BindView(R.id.pleaCollect_list)
    ListView listView;
    @BindView(R.id.linear_checked)
    LinearLayout linear_checked;
    @BindView(R.id.check_all_tv)
    TextView check_all_tv;
    private ListViewUtil.ViewHolderAdapter<SimulationCollectionBean> adapter;
    /**
     * Holds one entry per loaded row, where 0 is collapsed and 1 is expanded; it is made again for
     * each new list in onResult and indexed by adapter position.
     */
    private int[] expandedFlags;
    /**
     * Holds one entry per loaded row, where 1 means picked for deletion; it is the same length as
     * expandedFlags and is set back to all 0 when edit mode ends.
     */
    private int[] checkedFlags;
    private String type;
    private boolean editMode;
    private ContentFormatter htmlHelper;
    private StringBuilder jsonBuilder;
    /**
     * buildSelectedJson sets this when at least one row is checked; it is cleared before each
     * delete attempt.
     */
    private boolean hasSelection;
    private InterviewCollectionActivity collectionActivity;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ExamTypePresenter newPresenter() {
        return new ExamTypePresenter(activity);
    }

    @Override
    public void initData() {
        // This registration is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        htmlHelper = new ContentFormatter(activity);
        jsonBuilder = new StringBuilder();
        // The host must be InterviewCollectionActivity, or this cast throws ClassCastException.
        collectionActivity = (InterviewCollectionActivity) activity;
        assert getArguments() != null;
        // The TYPE argument decides both the request code and how rows are drawn.
        this.type = getArguments().getString("TYPE");
        adapter = createAdapter();
        listView.setAdapter(adapter);
        setItemClickListener();
        loadByType();
    }

    private void loadByType() {
        // Only these two type values make a request; any other TYPE requests nothing and the list
        // stays empty.
        switch (type) {
            case "结构化":
                ((ExamTypePresenter) presenter).requestData(1, null);
                break;
            case "试讲答辩":
                ((ExamTypePresenter) presenter).requestData(2, null);
                break;
        }
    }

    private void setItemClickListener() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onItemClicked(parent, view, position, id);
        });
    }

    private void onItemClicked(AdapterView parent, View view, int position, long id) {
        // In edit mode a tap flips the row's check flag, and otherwise it flips expansion; either
        // way only that row is redrawn through refreshItem.
        if (editMode) {
            checkedFlags[position] = checkedFlags[position] == 0 ? 1 : 0;
            adapter.refreshItem(position);
        } else {
            expandedFlags[position] = expandedFlags[position] == 0 ? 1 : 0;
            adapter.refreshItem(position);
        }
    }

    private ListViewUtil.ViewHolderAdapter<SimulationCollectionBean> createAdapter() {
        return new ListViewUtil.ViewHolderAdapter<SimulationCollectionBean>
                (new ArrayList<>(), getActivity(), R.layout.item_plea_collect, listView) {
            @Override
            public void bindView(ListViewUtil.ViewHolder holder, int position) {
                SimulationCollectionBean bean = items.get(position);
                TextView pleaCollect_title_tv = (TextView) holder.findView(R.id.pleaCollect_title_tv);
                TextView pleaCollect_jiangjie_tv = (TextView) holder.findView(R.id.pleaCollect_jiangjie_tv);
                TextView pleaCollect_wenti_tv = (TextView) holder.findView(R.id.pleaCollect_wenti_tv);
                TextView pleaCollect_daan_tv = (TextView) holder.findView(R.id.pleaCollect_daan_tv);
                Group pleaCollect_jghGroup = (Group) holder.findView(R.id.pleaCollect_jghGroup);
                Group pleaCollect_sjdbGroup = (Group) holder.findView(R.id.pleaCollect_sjdbGroup);
                ImageView slelected_iv = (ImageView) holder.findView(R.id.slelected_iv);
                // 结构化 rows always fill the question and answer and show the answer group only when
                // expanded. 试讲答辩 rows always fill the P-question, and fill the answer, question
                // and P-answer views only when expanded.
                switch (type) {
                    case "结构化":
                        String s = htmlHelper.normalize(bean.getQuestion());
                        String as = htmlHelper.format(s, 0);
                        // Each text goes through normalize and then format with 0 before
                        // Html.fromHtml, and its HtmlImageGetter gets the target view and that
                        // same string.
                        pleaCollect_title_tv.setText(Html.fromHtml(as, new HtmlImageGetter(pleaCollect_title_tv, activity, 0, as), null));
                        String s1 = htmlHelper.normalize(bean.getAnswer());
                        String as1 = htmlHelper.format(s1, 0);
                        pleaCollect_daan_tv.setText(Html.fromHtml(as1, new HtmlImageGetter(pleaCollect_daan_tv, activity, 0, as1), null));
                        if (expandedFlags[position] == 0) {
                            pleaCollect_jghGroup.setVisibility(View.GONE);
                        } else {
                            pleaCollect_jghGroup.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "试讲答辩":
                        String s2 = htmlHelper.normalize(bean.getPQuestion());
                        String as2 = htmlHelper.format(s2, 0);
                        pleaCollect_title_tv.setText(Html.fromHtml(as2, new HtmlImageGetter(pleaCollect_title_tv, activity, 0, as2), null));
                        if (expandedFlags[position] == 0) {
                            pleaCollect_jghGroup.setVisibility(View.GONE);
                            pleaCollect_sjdbGroup.setVisibility(View.GONE);
                        } else {
                            pleaCollect_jghGroup.setVisibility(View.VISIBLE);
                            pleaCollect_sjdbGroup.setVisibility(View.VISIBLE);
                        
                            String s3 = htmlHelper.normalize(bean.getAnswer());
                            String as3 = htmlHelper.format(s3, 0);
                            pleaCollect_daan_tv.setText(Html.fromHtml(as3, new HtmlImageGetter(pleaCollect_daan_tv, activity, 0, as3), null));
                            String s4 = htmlHelper.normalize(bean.getQuestion());
                            String as4 = htmlHelper.format(s4, 0);
                            pleaCollect_wenti_tv.setText(Html.fromHtml(as4, new HtmlImageGetter(pleaCollect_wenti_tv, activity, 0, as4), null));
                            String s5 = htmlHelper.normalize(bean.getPAnswer());
                            String as5 = htmlHelper.format(s5, 0);
                            pleaCollect_jiangjie_tv.setText(Html.fromHtml(as5, new HtmlImageGetter(pleaCollect_jiangjie_tv, activity, 0, as5), null));
                        }
                        break;
                }
                // The selection icon is visible only in edit mode, but its checked or unchecked
                // image is set either way, so it is already right when edit mode starts.
                if (editMode) {
                    slelected_iv.setVisibility(View.VISIBLE);
                } else {
                    slelected_iv.setVisibility(View.GONE);
                }
                if (checkedFlags[position] == 0) {
                    slelected_iv.setBackground(CommonUtil.getDrawable(R.drawable.plea_collect_selected));
                    slelected_iv.setImageResource(R.drawable.plea_collect_selected);
                } else {
                    slelected_iv.setBackground(CommonUtil.getDrawable(R.drawable.shape_red_dot));
                    slelected_iv.setImageResource(R.drawable.ic_exam_setting_selected);
                }
            }
        };
    }

    /**
     * Runs on the main thread for each posted JSONObject, and events for the other tab are skipped
     * by comparing "type". isclick true starts edit mode and false ends it; all rows are redrawn
     * after either.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTilteReghtClick(JSONObject json) {

        String type = json.optString("type");
        boolean click = json.optBoolean("isclick");
        if (!type.equals(this.type)) return;
        if (click) {
            editMode = true;
            collectionActivity.setRightText("取消");
            linear_checked.setVisibility(View.VISIBLE);

        } else {
            exitEditMode();
        }
        adapter.notifyDataSetChanged();

    }


    @OnClick({R.id.delete_tv, R.id.check_all_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_tv:
                // hasSelection is reset before the JSON is built because buildSelectedJson only
                // ever sets it to true.
                if (adapter.getItems().size() > 0) {
                    hasSelection = false;
                    String json = buildSelectedJson();
                    if (!hasSelection) {
                        ToastUtil.showShort("请至少选择一个您要删除收藏!");
                        break;
                    }
                    ((ExamTypePresenter) presenter).loadData(json);
                } else {
                    ToastUtil.showShort("没有可删除收藏!");
                }

                break;
            case R.id.check_all_tv:
                if (adapter.getItems().size() > 0) {
                    // The label also serves as state: on 全选 a tap checks every row and changes the
                    // label to 取消, and on the other label a tap clears every flag.
                    if (check_all_tv.getText().equals("全选")) {
                        check_all_tv.setText("取消");
                        setAllChecked(1);
                    } else {
                        check_all_tv.setText("全选");
                        setAllChecked(0);
                    }
                } else {
                    ToastUtil.showShort("没有可选择收藏！");
                }
                break;
        }
    }

    private void setAllChecked(int i) {
        for (int j = 0; j < checkedFlags.length; j++) {
            checkedFlags[j] = i;
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Row index i maps straight to adapter item i, so checkedFlags must match the current list.
     * For example, rows 0 and 2 checked with ids (5,7) and (8,9) give
     * [{"allTestID":5,"pAllTestID":7},{"allTestID":8,"pAllTestID":9}].
     */
    private String buildSelectedJson() {
        // The reused builder is emptied first so an earlier delete leaves no text behind.
        jsonBuilder.setLength(0);
        jsonBuilder.append("[");
        for (int i = 0; i < checkedFlags.length; i++) {
            if (checkedFlags[i] == 1) {
                hasSelection = true;
                SimulationCollectionBean bean = (SimulationCollectionBean) adapter.getItems().get(i);
                jsonBuilder.append("{\"allTestID\":").append(bean.getAllTestID()).append(",")
                        .append("\"pAllTestID\":").append(bean.getPAllTestID())
                        .append("},");
            }
        }
        // drop the trailing comma
        jsonBuilder.deleteCharAt(jsonBuilder.length() - 1);
        jsonBuilder.append("]");
        return jsonBuilder.toString();

    }

    @Override
    public void onResult(int index, Object ob) {
        super.onResult(index, ob);
        switch (index) {
            case 1:
            case 2:
                ArrayList<SimulationCollectionBean> array = (ArrayList<SimulationCollectionBean>) ob;
                // Both arrays are made again at the new size, which clears every expanded and
                // checked flag on each load.
                expandedFlags = new int[array.size()];
                checkedFlags = new int[array.size()];
               
                adapter.replaceAll(array);
                break;
            case 3:
                // Index 3 is the delete result, and null counts as failure.
                Boolean b = (Boolean) ob;
                if (b!=null&&b) {
                    // After a successful delete, edit mode ends and the current type is requested
                    // again, which also rebuilds the flag arrays.
                    exitEditMode();
                    ToastUtil.showShort("删除成功");
                    loadByType();
                } else {
                    ToastUtil.showShort("删除失败，请稍后重试！");
                }
                break;
        }
    }

    /**
     * This resets the labels and clears every check flag but does not redraw; setTilteReghtClick
     * notifies the adapter afterwards, and the delete path loads again.
     */
    private void exitEditMode() {
        editMode = false;
        collectionActivity.setRightText("编辑");
        check_all_tv.setText("全选");
        linear_checked.setVisibility(View.GONE);
        
        // checkedFlags is null until the first list arrives, so this check lets edit mode end
        // before loading finishes.
        if (checkedFlags != null) {
            for (int i = 0; i < checkedFlags.length; i++) {
                checkedFlags[i] = 0;
            }
        }
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pleacollect;
    }

}
