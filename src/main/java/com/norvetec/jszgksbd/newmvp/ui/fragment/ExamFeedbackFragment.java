/*
 * Switches between an unreplied-feedback child fragment and a list of replied feedback rows, and
 * drives the message-tab dot from those rows. initView finds the views, and initData attaches the
 * child fragment, the adapter and the tab listener. Every onResume asks the presenter for the
 * replied rows, which come back through onResult; that fills the adapter, reapplies the current
 * page and updates the dot. The page field is state the two paths share: it can be set before the
 * views exist and is applied once adapter is created.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_FeedbackBean.DataBean.RowsBean;
import com.norvetec.jszgksbd.newmvp.presenter.ExamFeedbackPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamFeedbackReplyDetailActivity;
import com.norvetec.jszgksbd.newmvp.ui.activity.MyMsgActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.ReplyListAdapter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题反馈 tab of MyMsgActivity. Page 0 holds ExamFeedbackUnReplyFragment, page 1 the replied rows
 * (result 2 of request 3). A replied row opens ExamFeedbackReplyDetailActivity for request code 9;
 * MyMsgActivity hands the page it returns to setCurrentPage.
 */
public class ExamFeedbackFragment extends BaseFragment {
    private SegmentTabLayout tab;
    private View unReplyLayout;
    private ListView replyListView;
    private ReplyListAdapter adapter;
    /**
     * Current page, 0 or 1. It stays 0 until setCurrentPage or a tab selection changes it.
     */
    private int page;

    @Override
    public BasePresenter createPresenter() {
        return new ExamFeedbackPresenter(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam_feedback;
    }

    @Override
    public void initView(View rootView) {
        tab = rootView.findViewById(R.id.examFeedback_tab);
        unReplyLayout = rootView.findViewById(R.id.examFeedback_unReply_fl);
        replyListView = rootView.findViewById(R.id.examFeedback_reply_lv);
    }

    @Override
    public void initData() {
        // The child fragment manager keeps an added fragment when the view is recreated, so adding
        // only when none is found stops a second unreplied fragment from stacking in the same
        // frame.
        if (getChildFragmentManager().findFragmentById(R.id.examFeedback_unReply_fl) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.examFeedback_unReply_fl, new ExamFeedbackUnReplyFragment()).commit();
        }
        adapter = new ReplyListAdapter(new ArrayList<>(), context);
        adapter.setClickListener(this::openDetail);
        replyListView.setAdapter(adapter);
        setNoDataText("没有已回复消息~");
        tab.setTabData(new String[]{"未回复", "已回复"});
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setCurrentPage(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Applies any page that setCurrentPage stored earlier, while adapter was still null.
        setCurrentPage(page);
    }

    @Override
    public void onResume() {
        // Reloaded on every return, so a reply read or decided on the detail screen shows here.
        super.onResume();
        ((ExamFeedbackPresenter) presenter).requestData(3, null);
    }

    private void openDetail(RowsBean rows, int position) {
        // A second tap in quick succession is dropped, so the detail screen is not started twice.
        if (CommonUtil.isFastClick()) return;
        Intent intent = new Intent(context, ExamFeedbackReplyDetailActivity.class);
        intent.putExtra("rows", rows);
        // The activity starts the screen, not this fragment, so the result for code 9 arrives in
        // the activity's onActivityResult.
        activity.startActivityForResult(intent, 9);
    }

    /**
     * 0 shows the unreplied page, 1 the replied list. A page set before the views exist is applied
     * in initData.
     */
    public void setCurrentPage(int page) {
        this.page = page;
        // adapter is created in initData after the views are found, so a null adapter means tab
        // and the layouts are not ready yet and the page is only stored.
        if (adapter == null) return;
        tab.setCurrentTab(page);
        unReplyLayout.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        replyListView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        // The no-data text shows only on page 1 when there are no rows. Page 0 keeps it hidden
        // even when the reply list is empty.
        setNoDataVisible(page == 1 && adapter.getCount() == 0);
    }

    @Override
    public void onResult(int type, Object o) {
        super.onResult(type, o);
        if (type == 2) {
            List<RowsBean> rows = (List<RowsBean>) o;
            adapter.replaceRows(rows);
            // Reapplied so the no-data text matches the new row count; for example, it hides once
            // a first replied row arrives while page 1 is showing.
            setCurrentPage(page);
            updateReadStatus(rows);
        }
    }

    /**
     * Tab dot 0 of MyMsgActivity shows while a teacher reply is unread. Once every reply is read,
     * the presenter clears the feedback hit.
     */
    private void updateReadStatus(List<RowsBean> rows) {
        boolean hasUnread = false;
        for (RowsBean row : rows) {
            // A reply counts as unread only when its content is non-null and isReplyRead is 0. A
            // row with no replies adds nothing, so an empty result hides the dot.
            for (RowsBean.ReplyListBean reply : row.getReplyList()) {
                if (reply.getReplyContent() != null && reply.getIsReplyRead() == 0) hasUnread = true;
            }
        }
        // The host activity must be MyMsgActivity for this cast to succeed.
        MyMsgActivity ac = (MyMsgActivity) activity;
        if (hasUnread) {
            CommonUtil.showTabBadge(0, ac.getTab(), false);
        } else {
            CommonUtil.hideTabBadge(0, ac.getTab(), false);
            ((ExamFeedbackPresenter) presenter).cancelRequest();
        }
    }
}
