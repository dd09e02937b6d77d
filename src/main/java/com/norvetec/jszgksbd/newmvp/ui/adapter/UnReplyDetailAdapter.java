/*
 * Shows the user's feedback messages for a question with no teacher answer yet: one RecyclerView
 * row per entry, then one trailing row from reply_white_item. Each entry row shows the formatted
 * feedback time, the feedback text and the user avatar. The avatar is loaded with Glide from the
 * activity's dataHelper under "HEAD", using a placeholder image. getLastFeedback returns the text
 * of the final entry, and a more-click listener can be registered.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_FeedbackBean;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamFeedbackUnReplyDetailActivity;
import com.norvetec.jszgksbd.util.DateUtil;

import java.util.List;

public class UnReplyDetailAdapter extends RecyclerView.Adapter {

    /**
     * Type of the trailing row at position replies.size(); entry rows use type 0.
     */
    private final static int VIEW_TYPE_FOOTER = 1;
    private static final String TAG = "ExamFeedbackUnReplyDetailAdapter";
    private final LayoutInflater inflater;
    /**
     * Public and held by reference, so outside code can change it; the view updates only after a
     * notify call.
     */
    public List<Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> replies;
    private ExamFeedbackUnReplyDetailActivity activity;
    private UnReplyMoreClickListener moreClickListener;

    public UnReplyDetailAdapter(List<Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> replies,
                                ExamFeedbackUnReplyDetailActivity activity) {
        this.replies = replies;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.reply_white_item, parent, false);
            return new UnReplyHeadHolder(view);
        }

        View view = inflater.inflate(R.layout.reply_rlv_item, parent, false);
        return new UnReplyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The trailing row has no data to bind.
        if (viewType != VIEW_TYPE_FOOTER) {
            final UnReplyHolder itemHolder = ((UnReplyHolder) holder);
            itemHolder.timeView.setText(DateUtil.formatTime(replies.get(position).getFeedbackTime()));
            itemHolder.contentView.setText(replies.get(position).getFeedbacks());
            Glide.with(activity).load(activity.dataHelper.getString("HEAD"))
                    .apply(new RequestOptions().placeholder(R.drawable.ic_head_weixiao)).into(itemHolder.headView);
        }
    }


    @Override
    public int getItemCount() {
        // Adds one row for the trailing layout. With 2 entries there are 3 items: positions 0 and
        // 1 are entries and 2 is the trailing row.
        return replies.size() + 1;

    }

    @Override
    public int getItemViewType(int position) {
        // The trailing row sits after the last entry, so it is compared against the list size.
        if (replies.size() == position) {
            return VIEW_TYPE_FOOTER;
        } else {
            return 0;
        }
    }

    public List<Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> getReplies() {
        return replies;
    }

    /**
     * Returns the feedback text of the last entry, so the list must hold at least one entry.
     */
    public String getLastFeedback() {

        return replies.get(replies.size() - 1).getFeedbacks();
    }

    public void setMoreClickListener(UnReplyMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public interface UnReplyMoreClickListener {
        void onMoreClick();
    }

    /**
     * Holder for the trailing row; it binds no data.
     */
    private class UnReplyHeadHolder extends RecyclerView.ViewHolder {
        private final FrameLayout headLayout;

        public UnReplyHeadHolder(@NonNull View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.upMy_head_cl);
        }
    }

    /**
     * Looks up the content, time and avatar views once per inflated entry row.
     */
    private class UnReplyHolder extends RecyclerView.ViewHolder {
        private final TextView contentView;
        private final TextView timeView;
        private final ImageView headView;

        public UnReplyHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.news_centent);
            timeView = itemView.findViewById(R.id.news_time);
            headView = itemView.findViewById(R.id.iv_head);
        }
    }
}
