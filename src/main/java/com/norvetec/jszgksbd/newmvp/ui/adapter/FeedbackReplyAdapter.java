/*
 * Lists a feedback thread in a RecyclerView: one row per reply entry, followed by one extra row
 * using reply_white_item. Each reply row shows the user's feedback and avatar. When the entry has
 * reply content, it also shows the teacher's answer and either the adopt result or the
 * accept/reject buttons. Button clicks go to the AdoptClickListener with the entry and its
 * position. Every user avatar is loaded from the activity's dataHelper under "HEAD", and extras
 * keeps the feedback text of the answered row bound last.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_FeedbackBean;
import com.norvetec.jszgksbd.newmvp.ui.activity.ExamFeedbackReplyDetailActivity;
import com.norvetec.jszgksbd.util.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackReplyAdapter extends RecyclerView.Adapter {
    /**
     * Returned for the last position, one past the replies; every other position gets type 1.
     */
    private final static int VIEW_TYPE_HEADER = 0;
    private static final String TAG = "ExamFeedbackReplyDetailAdapter";
    /**
     * Static, so each constructor call replaces the list seen by every instance and by any outside
     * reader.
     */
    public static List<Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> replyList = null;
    private final ExamFeedbackReplyDetailActivity activity;
    private final LayoutInflater inflater;
    private AdoptClickListener adoptListener;
    /**
     * Only the "content" key is written, once per bind of an answered row.
     */
    private final Map<String, Object> extras;

    public FeedbackReplyAdapter(List<Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> replyList, ExamFeedbackReplyDetailActivity activity) {
        this.replyList = replyList;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        extras = new HashMap<>();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.reply_white_item, parent, false);
            return new ReplyHeadHolder(view);
        }
        View view = inflater.inflate(R.layout.reply_teacher_rlv_item, parent, false);
        return new ReplyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType != VIEW_TYPE_HEADER) {
            final ReplyHolder itemHolder = ((ReplyHolder) holder);
            // A null reply content marks feedback with no teacher answer yet: only the user's part
            // is filled, and the teacher and adopt sections are hidden.
            if (replyList.get(position).getReplyContent() == null) {
                itemHolder.adoptLayout.setVisibility(View.GONE);
                itemHolder.teacherLayout.setVisibility(View.GONE);
                itemHolder.timeView.setText(DateUtil.formatTime(replyList.get(position).getFeedbackTime()));
                itemHolder.contentView.setText(replyList.get(position).getFeedbacks());
                Glide.with(activity).load(activity.dataHelper.getString("HEAD"))
                        .apply(new RequestOptions().placeholder(R.drawable.ic_head_weixiao)).into(itemHolder.headView);
            } else {
                itemHolder.teacherLayout.setVisibility(View.VISIBLE);
                itemHolder.timeView.setText(DateUtil.formatTime(replyList.get(position).getFeedbackTime()));
                itemHolder.contentView.setText(replyList.get(position).getFeedbacks());
                Glide.with(activity).load(activity.dataHelper.getString("HEAD"))
                        .apply(new RequestOptions().placeholder(R.drawable.ic_head_weixiao)).into(itemHolder.headView);
                // Overwritten on each bind, so after scrolling it holds the feedback of whichever
                // answered row was bound last, not necessarily one on screen.
                extras.put("content", replyList.get(position).getFeedbacks());
                itemHolder.teacherTimeView.setText(DateUtil.formatTime(replyList.get(position).getReplyTime()));
                itemHolder.teacherContentView.setText((String) replyList.get(position).getReplyContent());
                // An isAccept of 0 shows the rejection with its reason, and 1 shows the accepted
                // label. Any other value hides the adopt section and offers the two buttons.
                int isAccept = replyList.get(position).getIsAccept();
                Glide.with(activity).load(activity.dataHelper.getString("HEAD"))
                        .apply(new RequestOptions().placeholder(R.drawable.ic_head_weixiao)).into(itemHolder.adoptHeadView);
                TextView contentView = itemHolder.adoptContentView;
                if (isAccept == 0) {
                    setButtonsVisible(itemHolder, false);
                    StringBuffer buffer = new StringBuffer();
                    // The adopt block reads as a fixed label, a line break, then the adopt
                    // content.
                    buffer.append("不采纳").append("\n").append(replyList.get(position).getAdoptContent());
                    itemHolder.adoptTimeView.setText(DateUtil.formatTime(replyList.get(position).getAdoptTime()));
                    contentView.setBackground(getDrawable(R.drawable.back_adopt_no));
                    contentView.setText(buffer.toString());
                } else {
                    if (isAccept == 1) {
                        itemHolder.adoptTimeView.setText(DateUtil.formatTime(replyList.get(position).getAdoptTime()));
                        contentView.setBackground(getDrawable(R.drawable.back_adopt_yes));
                        contentView.setText("已采纳");
                        setButtonsVisible(itemHolder, false);
                    } else {
                        setButtonsVisible(itemHolder, true);
                    }
                }
                // The lambdas capture the bound position, so a click reports whatever entry is at
                // that index of replyList when tapped.
                itemHolder.yesAcceptView.setOnClickListener(view -> {
                    onAdoptYesClick(position, view);
                });
                itemHolder.noAcceptView.setOnClickListener(view -> {
                    onAdoptNoClick(position, view);
                });
            }
        }
    }

    private void onAdoptYesClick(int position, View view) {
        // With no listener set, the click is ignored.
        if (adoptListener != null) {
            adoptListener.ItemAdoptOnClick(true, replyList.get(position), position);
        }
    }


    private void onAdoptNoClick(int position, View view) {
        if (adoptListener != null) {
            adoptListener.ItemAdoptOnClick(false, replyList.get(position), position);
        }
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    
    /**
     * Resolves the drawable through the activity's resources.
     */
    private Drawable getDrawable(int id) {
        return activity.getResources().getDrawable(id);
    }

    /**
     * The buttons and the adopt section are shown alternately: showing the buttons hides the
     * section, and the reverse.
     */
    private void setButtonsVisible(ReplyHolder holder, boolean isShow) {
        if (isShow) {
            holder.yesAcceptView.setVisibility(View.VISIBLE);
            holder.noAcceptView.setVisibility(View.VISIBLE);
            holder.adoptLayout.setVisibility(View.GONE);
        } else {
            holder.yesAcceptView.setVisibility(View.GONE);
            holder.noAcceptView.setVisibility(View.GONE);
            holder.adoptLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one extra row for the trailing layout. With 3 replies there are 4 items: positions
        // 0 to 2 are replies and 3 is the extra row.
        return replyList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra row sits after the last reply, so it is compared against the list size.
        if (position == replyList.size()) {
            return VIEW_TYPE_HEADER;
        } else {
            return 1;
        }
    }

    public List<Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> getReplies() {
        return replyList;
    }

    public void setAdoptListener(AdoptClickListener adoptListener) {
        this.adoptListener = adoptListener;
    }

    /**
     * isPass is true for the accept button and false for reject.
     */
    public interface AdoptClickListener {
        void ItemAdoptOnClick(Boolean isPass, Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean replys, int position);
    }

    /**
     * Holder for the extra row after the replies; it binds no data.
     */
    private class ReplyHeadHolder extends RecyclerView.ViewHolder {
        private final FrameLayout headLayout;

        public ReplyHeadHolder(@NonNull View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.upMy_head_cl);
        }
    }

    /**
     * Looks up every view of the reply layout once per inflated item, covering the user part, the
     * teacher part and the adopt part.
     */
    private class ReplyHolder extends RecyclerView.ViewHolder {
        private final TextView contentView;
        private final TextView timeView;
        private final ImageView headView;

        private final RelativeLayout teacherLayout;
        private final TextView teacherTimeView;
        private final ImageView teacherHeadView;
        private final TextView teacherContentView;
        private final TextView noAcceptView;
        private final TextView yesAcceptView;

        private final TextView adoptTimeView;
        private final ImageView adoptHeadView;
        private final TextView adoptContentView;
        private final RelativeLayout adoptLayout;

        public ReplyHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.news_centent);
            timeView = itemView.findViewById(R.id.news_time);
            headView = itemView.findViewById(R.id.iv_head);
            teacherLayout = itemView.findViewById(R.id.teacher_re);
            teacherTimeView = itemView.findViewById(R.id.news_teacher_time);
            teacherHeadView = itemView.findViewById(R.id.news_teacher_head);
            teacherContentView = itemView.findViewById(R.id.news_teacher_centent);
            noAcceptView = itemView.findViewById(R.id.news_teacher_noAccept);
            yesAcceptView = itemView.findViewById(R.id.news_teacher_yesaccept);

            adoptTimeView = itemView.findViewById(R.id.news_adopt_time);
            adoptHeadView = itemView.findViewById(R.id.news_adopt_head);
            adoptContentView = itemView.findViewById(R.id.news_adopt_centent);
            adoptLayout = itemView.findViewById(R.id.news_adopt_re);
        }
    }
}
