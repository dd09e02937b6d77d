/*
 * Shows a feedback thread for an exam question from the "rows" extra and lets the user add
 * feedback or reopen the question. It makes no network requests. The reply list fills a
 * RecyclerView titled with the teacher's name. The continue button opens AnswerFeedBackActivity
 * with request code 8, and the returned text is appended locally as a new row. The re-check button
 * opens the first test item in AnswerActivity. Back returns RESULT_OK with DATA 0.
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
import com.norvetec.jszgksbd.newmvp.ui.adapter.UnReplyDetailAdapter;
import com.norvetec.jszgksbd.util.DateUtil;

import java.util.List;

/**
 * 未回复
 */
public class ExamFeedbackUnReplyDetailActivity extends SimpleActivity {

    @BindView(R.id.re_check_test)
    RelativeLayout mReckshiti;
    @BindView(R.id.news_rlv)
    RecyclerView mRlv;
    @BindView(R.id.go_on_fk)
    FrameLayout mFramefankiu;
    private List<Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> replyList;
    private Test_Questions_FeedbackBean.DataBean.RowsBean.TestInfoBean.TestItemsBean testItem;
    private Test_Questions_FeedbackBean.DataBean.RowsBean rowsBean;
    private UnReplyDetailAdapter replyAdapter;
    /**
     * Null until request code 8 returns text. After that it takes precedence over the adapter's
     * last feedback as the prefill.
     */
    private String pendingFeedback;//添加反馈的内容

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter, so this screen makes no requests.
        return null;
    }

    @Override
    public void initData() {
        // The "rows" extra and at least one test item are required, because get(0) throws on an
        // empty list.
        rowsBean = (Test_Questions_FeedbackBean.DataBean.RowsBean) getIntent().getSerializableExtra("rows");
        replyList = rowsBean.getReplyList();
        testItem = rowsBean.getTestInfo().getTestItems().get(0);
        initRecyclerView();
    }

    public void initRecyclerView() {
        setTitleText(rowsBean.getTeacherName());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRlv.setLayoutManager(linearLayoutManager);
        replyAdapter = new UnReplyDetailAdapter(replyList, this);
        mRlv.setAdapter(replyAdapter);
        // The newest entry is last in the list, so the view opens at the bottom.
        mRlv.scrollToPosition(replyAdapter.getItemCount() - 1);//页面滑动到底部
    }

    @OnClick({R.id.go_on_fk, R.id.re_check_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_on_fk:
                // Prefill is the text added on this screen, or else whatever the adapter reports
                // as its last feedback.
                String content = pendingFeedback == null ? replyAdapter.getLastFeedback() : pendingFeedback;
                Intent intent = new Intent(this, AnswerFeedBackActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("fkbean", testItem);
                startActivityForResult(intent, 8);
                break;
            case R.id.re_check_test:
                // A JSON round trip copies matching fields into an AnswerTestItemsBean. The style
                // type and style are then set from the test info.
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 with RESULT_OK is handled.
        switch (requestCode) {//添加反馈之后的返回
            case 8:
                if (resultCode == RESULT_OK) {
                    assert data != null;
                    String content = data.getStringExtra("DATA");
                    addFeedbackItem(content);
                }
                break;
        }
    }

    private void addFeedbackItem(String feedbackContent) {
        // Stored here rather than in a separate save step, so the next continue tap prefills with
        // this text.
        this.pendingFeedback = feedbackContent;
        Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean replyListBean = new Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean();
        // The new row carries only a time and the text. It is appended at the end of the adapter's
        // list, and the list scrolls down to it.
        replyListBean.setFeedbackTime(DateUtil.getCurrentTime());
        replyListBean.setFeedbacks(feedbackContent);
        replyAdapter.getReplies().add(replyListBean);
        replyAdapter.notifyItemInserted(replyAdapter.getReplies().size() - 1);//刷新数据
        mRlv.scrollToPosition(replyAdapter.getItemCount() - 1);//页面滑动到底部
    }

    @Override
    public void onBackPressed() {
        Intent intent2 = getIntent();
        // DATA 0 marks a return from this screen; the replied screen sends 1.
        intent2.putExtra("DATA", 0);
        setResult(RESULT_OK, intent2);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply;
    }

}
