/*
 * Shows one answered feedback thread for an exam question and lets the user accept or decline a
 * reply, add more feedback, or reopen the question. The "rows" extra supplies the feedback row,
 * its reply list and its first test item, and the reply list fills a RecyclerView titled with the
 * teacher's name. Each resume sends request 2 to mark the replies read. Accepting a reply in the
 * adapter sends request 1 at once and updates the row. Declining only calls the presenter's
 * showNoteDialog, and the public rejectReply later takes the written text and sends request 1.
 * Back returns RESULT_OK with DATA 1.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.SimpleActivity;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_FeedbackBean;
import com.norvetec.jszgksbd.newmvp.presenter.ExamFeedbackPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.FeedbackReplyAdapter;
import com.norvetec.jszgksbd.newmvp.util.Logger;
import com.norvetec.jszgksbd.newmvp.util.ToastUtil;
import com.norvetec.jszgksbd.util.DateUtil;

import java.util.List;
import java.util.Map;

/**
 *  已回复
 */
public class ExamFeedbackReplyDetailActivity extends SimpleActivity {

    /**
     * Tag for the log line that onResult writes with the "msg" field of the read-status response.
     */
    private final static String TAG = "ExamFeedbackReplyDetailActivity";
    /**
     * The three views are filled by ExamFeedbackReplyDetailActivity_ViewBinding, which also routes
     * clicks on mRe and mFrame_go_on to onViewClicked.
     */
    @BindView(R.id.re_check_test)
    RelativeLayout mRe;
    @BindView(R.id.news_rlv)
    RecyclerView mRlv;
    @BindView(R.id.go_on_fk)
    FrameLayout mFrame_go_on;
    /**
     * The feedback row, its reply list and first test item all come from the "rows" extra. The
     * selected reply, accept flag and position are kept here because rejectReply and onResult
     * read them after acceptReply returns.
     */
    private Test_Questions_FeedbackBean.DataBean.RowsBean rowsBean;
    private List<Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> replyList;
    private Test_Questions_FeedbackBean.DataBean.RowsBean.TestInfoBean.TestItemsBean testItem;
    /**
     * Null until a result with request code 8 arrives. After that it replaces the adapter's
     * "content" extra as the prefilled text for the next feedback.
     */
    private String feedbackContent;//添加反馈的内容
    private FeedbackReplyAdapter replyAdapter;
    private Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean selectedReply;
    private String adoptContent;
    /**
     * Boxed and null until acceptReply first runs. onResult and refreshReplyItem unbox it, so they
     * depend on acceptReply having run first.
     */
    private Boolean isAccepted;
    /**
     * Adapter index of the reply last passed to acceptReply. refreshReplyItem edits the row at
     * this index, including the later reject path.
     */
    private int position;

    @Override
    public BasePresenter createPresenter() {
        // The casts to ExamFeedbackPresenter in onResume, acceptReply and rejectReply depend on
        // this returning that type.
        return newPresenter();
    }



    @Override
    public void initData() {
        // The "rows" extra must be present, and its test info must hold at least one test item,
        // because get(0) throws on an empty list. Only this first item is used, both for
        // re-checking the question and for new feedback.
        rowsBean = (Test_Questions_FeedbackBean.DataBean.RowsBean) getIntent().getSerializableExtra("rows");
        replyList = rowsBean.getReplyList();
        testItem = rowsBean.getTestInfo().getTestItems().get(0);
        initRecyclerView();
    }

    /**
     * 已回复更改isReplyRead状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // params is shared with acceptReply and rejectReply, so it is cleared before each request
        // to drop keys left by the previous one. The read flag is sent on every resume, including
        // after returning from AnswerFeedBackActivity or AnswerActivity.
        params.clear();
        params.put("guid", userLoginInfo.getGuid());
        params.put("appID", userLoginInfo.getAppID());
        params.put("errorTestFeedbackID", rowsBean.getErrorTestFeedbackID());
        params.put("isReplyRead", 1);
        ((ExamFeedbackPresenter) presenter).requestData(2, params);
    }

    private void initRecyclerView() {
        setTitleText(rowsBean.getTeacherName());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRlv.setLayoutManager(linearLayoutManager);
        // The adapter gets replyList. Later edits go through replyAdapter.getReplies().
        replyAdapter = new FeedbackReplyAdapter(replyList, this);
        mRlv.setAdapter(replyAdapter);
        // The newest entry is last in the list, so the view opens at the bottom.
        mRlv.scrollToPosition(replyAdapter.getItemCount() - 1);//页面滑动到底部
        // The adapter callback supplies the accept flag, the reply and its index, all passed
        // straight to acceptReply.
        replyAdapter.setAdoptListener((isAccepted, replyData, position) -> acceptReply(isAccepted, replyData, position));
    }

    /**
     * Stores the reply, flag and index before branching, because refreshReplyItem, rejectReply and
     * onResult read them later. On accept it sends isAccept 1 with a fixed adoptContent. On
     * decline nothing is sent until rejectReply receives the user's text.
     */
    private void acceptReply(Boolean isAccepted, Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean bean, int position) {
        selectedReply = bean;
        this.isAccepted = isAccepted;
        this.position = position;
        params.clear();
        params.put("appID", userLoginInfo.getAppID());
        params.put("guid", userLoginInfo.getGuid());
        params.put("allTestID", rowsBean.getAllTestID());
        params.put("childTableID", rowsBean.getChildTableID());
        params.put("teacherID", rowsBean.getTeacherID());
        params.put("replyID", bean.getReplyID());
        params.put("errorTestFeedbackID", rowsBean.getErrorTestFeedbackID());
        if (isAccepted) {
            params.put("isAccept", 1);
            params.put("adoptContent", "已采纳");
            adoptContent = "已采纳";
            ((ExamFeedbackPresenter) presenter).requestData(1, params);
            // The row is updated locally as soon as the request is sent, without waiting for
            // onResult.
            refreshReplyItem();
        } else {
            ((ExamFeedbackPresenter) presenter).showNoteDialog();
        }
    }

    /**
     * 不采纳，填写文本
     */
    public void rejectReply(String value) {
        // Depends on the selectedReply, position and isAccepted (false) left by the preceding
        // declining acceptReply call. Unlike the accept path, the local row is refreshed before
        // the request is built, and the user's text is sent as adoptContent with isAccept 0.
        adoptContent = value;
        refreshReplyItem();

        params.clear();
        params.put("appID", userLoginInfo.getAppID());
        params.put("errorTestFeedbackID", rowsBean.getErrorTestFeedbackID());
        params.put("guid", userLoginInfo.getGuid());
        params.put("allTestID", rowsBean.getAllTestID());
        params.put("childTableID", rowsBean.getChildTableID());
        params.put("teacherID", rowsBean.getTeacherID());
        params.put("replyID", selectedReply.getReplyID());
        params.put("isAccept", 0);
        params.put("adoptContent", value);
        ((ExamFeedbackPresenter) presenter).requestData(1, params);
    }

    @OnClick({R.id.go_on_fk, R.id.re_check_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_on_fk:
                // Prefill comes from the text last returned by AnswerFeedBackActivity on this
                // screen, or else from the adapter's "content" extra.
                String content = feedbackContent == null ? (String) replyAdapter.getExtras().get("content") : feedbackContent;
                Intent intent = new Intent(this, AnswerFeedBackActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("fkbean", testItem);
                // Request code 8 is the one onActivityResult checks for.
                startActivityForResult(intent, 8);
                break;
            case R.id.re_check_test:
                // Converts the test item to an AnswerTestItemsBean through a JSON round trip,
                // which copies fields with matching names. It then sets the style type and style
                // from the parent test info before passing the bean to AnswerActivity.
                AnswerTestItemsBean bean = GsonUtils.fromJson(GsonUtils.toJson(testItem), AnswerTestItemsBean.class);
                Test_Questions_FeedbackBean.DataBean.RowsBean.TestInfoBean testInfoBean = rowsBean.getTestInfo();
                bean.setStyleType(testInfoBean.getType());
                bean.setStyle(testInfoBean.getStyle());

                Intent intent1 = new Intent(this, AnswerActivity.class);
                intent1.putExtra("FROM", "试题反馈");
                intent1.putExtra("data", bean);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResult(int requesetId, @Nullable Object requestData) {
        super.onResult(requesetId, requestData);
        // For request 1 the toast is chosen only from isAccepted, and the response body is not
        // read. For request 2 the response is parsed as a JSON string, and only its "msg" field is
        // logged.
        if (requesetId == 1) {
            if (isAccepted) {
                ToastUtil.showShort("采纳成功");
            } else {
                ToastUtil.showShort("不采纳成功");
            }
        } else if (requesetId == 2) {//回复已读
            Map map = GsonUtils.fromJson((String) requestData, Map.class);
            Object msg = map.get("msg");
            Logger.logError(TAG, msg);
        }

    }

    private void refreshReplyItem() {
        // Edits the reply object at position in place, setting isAccept to 1 or 0 from isAccepted,
        // adoptContent, and the current time as adopt time. notifyItemChanged then redraws just
        // that row.
        Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean replyListBean = replyAdapter.getReplies().get(position);
        replyListBean.setIsAccept(isAccepted ? 1 : 0);
        replyListBean.setAdoptContent(adoptContent);
        replyListBean.setAdoptTime(DateUtil.getCurrentTime());
        replyAdapter.getReplies().set(position, replyListBean);
        replyAdapter.notifyItemChanged(position);
        mRlv.scrollToPosition(replyAdapter.getItemCount() - 1);//页面滑动到底部
    }

    public ExamFeedbackPresenter newPresenter() {
        return new ExamFeedbackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_yireply;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 with RESULT_OK is handled, and the returned "DATA" string becomes a
        // new row.
        switch (requestCode) {//添加反馈之后的返回
            case 8:
                if (resultCode == RESULT_OK) {
                    assert data != null;
                    String content = data.getStringExtra("DATA");
                    saveFeedback(content);
                }
                break;
        }
    }

    /**
     * Remembering the text makes the next tap on the continue button open AnswerFeedBackActivity
     * prefilled with it.
     */
    private void saveFeedback(String content) {
        feedbackContent = content;
        addFeedbackItem(feedbackContent);
    }

    private void addFeedbackItem(String feedbackContent) {
        // The new row has only the feedback time and text set. It is appended at the end, and the
        // list scrolls down to it.
        Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean replyListBean = new Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean();
        replyListBean.setFeedbackTime(DateUtil.getCurrentTime());
        replyListBean.setFeedbacks(feedbackContent);
        replyAdapter.getReplies().add(replyListBean);
        replyAdapter.notifyItemInserted(replyAdapter.getReplies().size() - 1);//刷新数据
        mRlv.scrollToPosition(replyAdapter.getItemCount() - 1);//页面滑动到底部
    }

    @Override
    public void onBackPressed() {
        // Returns the launching intent with DATA 1 and RESULT_OK; the unreplied screen returns 0
        // here instead.
        Intent intent2 = getIntent();
        intent2.putExtra("DATA", 1);
        setResult(RESULT_OK, intent2);
        super.onBackPressed();
    }

}
