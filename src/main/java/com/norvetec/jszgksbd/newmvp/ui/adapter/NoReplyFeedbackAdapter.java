/*
 * Feeds a ListView with feedback entries that are still awaiting an answer. Each row shows the
 * formatted feedback time and the title of the first test item of its question. Rows are recycled
 * through a holder kept in the view's tag. Taps on a row's card go to the NoReplyItemClickListener
 * with the entry and its position. replaceReplies refills the held list in place and notifies the
 * view.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_FeedbackBean;
import com.norvetec.jszgksbd.util.DateUtil;

import java.util.List;

public class NoReplyFeedbackAdapter extends BaseAdapter {

    /**
     * The caller's list; replaceReplies changes it in place, so the caller sees the new content
     * too.
     */
    private final List<Test_Questions_FeedbackBean.DataBean.RowsBean> replies;
    private final LayoutInflater inflater;
    private final Context context;
    private NoReplyItemClickListener itemClickListener;

    public NoReplyFeedbackAdapter(List<Test_Questions_FeedbackBean.DataBean.RowsBean> replies, Context context) {
        this.replies = replies;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoReplyHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.noreply_item, parent, false);
            holder = new NoReplyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = ((NoReplyHolder) convertView.getTag());
        }
        holder.bind(position);
        return convertView;
    }

    public List<Test_Questions_FeedbackBean.DataBean.RowsBean> getReplies() {
        return replies;
    }

    /**
     * Clears and copies instead of swapping references, so the list object returned by getReplies
     * stays the same.
     */
    public void replaceReplies(List<Test_Questions_FeedbackBean.DataBean.RowsBean> replies) {
        this.replies.clear();
        this.replies.addAll(replies);
        notifyDataSetChanged();
    }

    public void setItemClickListener(NoReplyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface NoReplyItemClickListener {
        void OnClick(Test_Questions_FeedbackBean.DataBean.RowsBean replys, int position);
    }

    private class NoReplyHolder {

        TextView nameView, timeView;
        CardView cardView;

        public NoReplyHolder(View itemView) {
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            cardView = itemView.findViewById(R.id.test_noreply_cardView);
        }

        public void bind(int position) {
            timeView.setText(DateUtil.formatTime(replies.get(position).getFeedbackTime()));
            // Only the first test item's title is shown. When the test info has no item list, the
            // name view keeps its existing text, which on a recycled row is the previous entry's
            // title.
            List<Test_Questions_FeedbackBean.DataBean.RowsBean.TestInfoBean.TestItemsBean> testItemsBeans = replies.get(position).getTestInfo().getTestItems();
            if (testItemsBeans != null) {
                String title = testItemsBeans.get(0).getTitle();
                nameView.setText(title);
            }
            // Reassigned on every bind, so a recycled card reports its current position.
            cardView.setOnClickListener(v -> onItemClick(position, v));
        }

        private void onItemClick(int position, View v) {
            // With no listener set, the tap is ignored.
            if (itemClickListener != null) {
                itemClickListener.OnClick(replies.get(position), position);
            }
        }
    }
}
