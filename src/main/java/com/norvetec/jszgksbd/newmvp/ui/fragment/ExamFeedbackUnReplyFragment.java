/*
 * Shows the feedback items that have not been replied to, and opens a detail screen for a tapped
 * item. initData puts an empty NoReplyFeedbackAdapter on the bound ListView. Each onResume asks
 * the ExamFeedbackPresenter for data with code 3. The answer comes back in onResult under index 1,
 * where the adapter rows are replaced, or cleared with the no-data text shown when the list is not
 * valid. A tap passes a fast-click check and then starts the detail activity for a result with
 * request code 9.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_FeedbackBean;
import com.norvetec.jszgksbd.newmvp.presenter.ExamFeedbackPresenter;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamFeedbackUnReplyDetailActivity;
import com.norvetec.jszgksbd.newmvp.ui.adapter.NoReplyFeedbackAdapter;
import com.norvetec.jszgksbd.newmvp.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamFeedbackUnReplyFragment extends BaseFragment {


    @BindView(R.id.Test_noreply_listview)
    ListView mListView;
    private NoReplyFeedbackAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onResume() {
        // The request is made on every resume, not only the first, so coming back from the detail
        // activity loads the list again.
        super.onResume();
        ((ExamFeedbackPresenter) presenter).requestData(3, null);
    }
    @Override
    public void initData() {
        ArrayList<Test_Questions_FeedbackBean.DataBean.RowsBean> list = new ArrayList<>();
        adapter = new NoReplyFeedbackAdapter(list, context);
        mListView.setAdapter(adapter);
        setItemClickListener();
    }

    private void setItemClickListener() {
        // One Intent is built when the listener is installed and shared by every tap; each tap
        // overwrites its "rows" and "position" extras before starting.
        final Intent intent = new Intent(context, ExamFeedbackUnReplyDetailActivity.class);
        adapter.setItemClickListener(
                (rows, position) -> {
                    openDetail(intent, rows, position);
                });
    }

    private void openDetail(Intent intent, Test_Questions_FeedbackBean.DataBean.RowsBean rows, int position) {
        // The tap is dropped when isFastClick returns true, so a quick second tap does not open
        // the detail screen again.
        if (CommonUtil.isFastClick()) {
            return;
        }
        intent.putExtra("rows", rows);
        intent.putExtra("position", position);
        // This is started through the host activity with code 9, so the result goes to that
        // activity's onActivityResult, not to this fragment.
        activity.startActivityForResult(intent, 9);

    }

    public ExamFeedbackPresenter newPresenter() {
        return new ExamFeedbackPresenter(activity);
    }

    @Override
    public void onResult(int index, Object ob) {
        super.onResult(index, ob);
        switch (index) {
            case 1:
                // Index 1 carries the presenter's row list; the unchecked cast relies on the
                // presenter sending that type.
                List<Test_Questions_FeedbackBean.DataBean.RowsBean> list = (List<Test_Questions_FeedbackBean.DataBean.RowsBean>) ob;
                // When the list fails isValid, the adapter's previous rows are cleared and the
                // no-data text is shown.
                if (CommonUtil.isValid(list)) {
                    adapter.replaceReplies(list);
                } else {
                    adapter.replaceReplies(new ArrayList<>());
                    setNoDataText("没有未回复消息~");
                    setNoDataVisible(true);
                }
                break;

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_noreply;
    }


}
