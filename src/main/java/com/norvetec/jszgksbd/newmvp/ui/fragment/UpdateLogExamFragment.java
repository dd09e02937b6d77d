package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_UpdateBean;
import com.norvetec.jszgksbd.newmvp.presenter.VersionPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.AnswerActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.UpdateLogActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.TestQuestionsUpdateAdapter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Update log tab at index 0 of UpdateLogActivity. updateReadStatus casts the host to that type.
 */
public class UpdateLogExamFragment extends BaseFragment {

    @BindView(R.id.test_listview1)
    ListView mListView;
    private TestQuestionsUpdateAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_up_test;
    }

    public VersionPresenter newPresenter() {
        return new VersionPresenter(activity);
    }


    @Override
    public void initData() {
        initListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VersionPresenter) presenter).requestData(1, null);
    }

    /**
     * 初始化视图
     */
    private void initListView() {
        List<Test_Questions_UpdateBean.DataBean> data = new ArrayList<>();
        adapter = new TestQuestionsUpdateAdapter(data, context);
        mListView.setAdapter(adapter);
        setItemListener();
    }

    /**
     * ListView的Adapter点击事件
     */
    private void setItemListener() {
        // One Intent is built once and reused for every click. Each click overwrites FROM and
        // VersionID, so the extras always hold the latest item.
        Intent it = new Intent(context, AnswerActivity.class);//更新试题
        adapter.setOnItemClickListener((item, p) -> openExam(it, item, p));
    }

    /**
     * Quick repeat taps are ignored. The version is reported through loadVersion before
     * AnswerActivity opens.
     */
    private void openExam(Intent it, Test_Questions_UpdateBean.DataBean item, int p) {
        if (CommonUtil.isFastClick()) return;
        ((VersionPresenter) presenter).loadVersion(item.getVersionID());
        it.putExtra("FROM", "试题更新");
        it.putExtra("VersionID", item.getVersionID());
        activity.startActivity(it);
    }

    @Override
    public void onResult(int type, Object o) {
        super.onResult(type, o);
        if (type == 1) {
            List<Test_Questions_UpdateBean.DataBean> data = (List<Test_Questions_UpdateBean.DataBean>) o;
            // When CommonUtil.isValid rejects the result, the adapter keeps its previous data and
            // the empty hint is shown.
            if (CommonUtil.isValid(data)) {
                adapter.setData(data);
                updateReadStatus();
            } else {
                setNoDataText("没有试题更新~");
                setNoDataVisible(true);
            }
        }
    }

    /**
     * Tab dot 0 shows while any item has isRead 0. Once all are read, checkUpdate is called on the
     * presenter.
     */
    private void updateReadStatus() {
        boolean hasUnread = false;
        UpdateLogActivity ac = ((UpdateLogActivity) activity);
        for (Test_Questions_UpdateBean.DataBean item : adapter.getData()) {
            if (item.getIsRead() == 0) hasUnread = true;
        }
        if (hasUnread) CommonUtil.showTabBadge(0, ac.getTabLayout(), false);
        else CommonUtil.hideTabBadge(0, ac.getTabLayout(), false);
        if (!hasUnread) {
            ((VersionPresenter) presenter).checkUpdate();
        }
    }

}
