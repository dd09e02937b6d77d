/*
 * Lists feedback rows in a ListView, each showing a teacher name plus the last reply that has
 * content, with its time, a read marker and an accept label. getView reuses row views through a
 * holder kept in the view tag and rebinds every field on each call. Taps on a row's card go
 * through notifyItemClick to an optional ReplyClickListener along with the row and its position.
 * replaceRows refills the same list object and refreshes the view.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_FeedbackBean;
import com.norvetec.jszgksbd.util.DateUtil;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter {
    /**
     * The list passed to the constructor is kept and changed in place by replaceRows; getRows
     * returns that same list.
     */
    private List<Test_Questions_FeedbackBean.DataBean.RowsBean> rows;
    private final LayoutInflater inflater;
    private final Context context;
    private ReplyClickListener clickListener;

    public List<Test_Questions_FeedbackBean.DataBean.RowsBean> getRows() {
        return rows;
    }

    public ReplyListAdapter(List<Test_Questions_FeedbackBean.DataBean.RowsBean> rows, Context context) {
        this.rows = rows;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow list order and change when rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;
        // A new view has its child views looked up once and stored in the tag; a recycled view
        // takes them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.reply_item, parent, false);
            holder = new ReplyViewHolder();
            holder.teacherName = convertView.findViewById(R.id.tv_teacher_name);
            holder.teacherHead = convertView.findViewById(R.id.teacher_head);
            holder.redDot = convertView.findViewById(R.id.iv_red_dot);
            holder.contentView = convertView.findViewById(R.id.tv_content);
            holder.timeView = convertView.findViewById(R.id.tv_time);
            holder.acceptView = convertView.findViewById(R.id.tv_caina);
            holder.cardView = convertView.findViewById(R.id.test_noreply_cardView);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }
        List <Test_Questions_FeedbackBean.DataBean.RowsBean.ReplyListBean> replyList = rows.get(position).getReplyList();
        int size = replyList.size();
        String replyContent = "";
        String replyTime = "";
        int isReplyRead = 0;
        int isAccept = 0;
        // Each reply with non-null content overwrites the values before it, so the last such reply
        // wins; if none has content, the row keeps the defaults above: empty text and time, a red
        // dot and the 不采纳 label.
        for (int i = 0; i < size; i++) {
            if (replyList.get(i).getReplyContent() != null) {
                replyContent = (String) replyList.get(i).getReplyContent();
                replyTime = replyList.get(i).getReplyTime();
                isReplyRead = replyList.get(i).getIsReplyRead();
                isAccept = replyList.get(i).getIsAccept();
                replyList.get(i).getTeacherName();
            }
        }
        holder.timeView.setText(DateUtil.formatTime(replyTime));
        holder.teacherName.setText(rows.get(position).getTeacherName());
        holder.contentView.setText(replyContent);
        // A read flag of 0 shows the red dot; any other value hides it.
        if (isReplyRead == 0) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }
        // 0 and 1 pick the two labels and their colors, and any other value hides the label; every
        // branch sets visibility, so a recycled row carries nothing over from its previous use.
        if (isAccept == 0) {
            holder.acceptView.setTextColor(getColor(R.color.dl_color_btnone));
            holder.acceptView.setText("不采纳");
            holder.acceptView.setVisibility(View.VISIBLE);
        } else if (isAccept == 1) {
            holder.acceptView.setTextColor(getColor(R.color.green_5_210_160));
            holder.acceptView.setText("采纳");
            holder.acceptView.setVisibility(View.VISIBLE);
        } else {
            holder.acceptView.setVisibility(View.GONE);
        }
        // A fresh listener is set on each bind so the captured position matches the row now shown.
        holder.cardView.setOnClickListener(v -> notifyItemClick(position, v));
        return convertView;
    }

    private void notifyItemClick(int position, View v) {
        // Clicks are dropped until setClickListener has been called.
        if (clickListener != null) {
            clickListener.OnClick(rows.get(position), position);
        }
    }

    public void replaceRows(List<Test_Questions_FeedbackBean.DataBean.RowsBean> rows) {
        // The constructor's list is cleared and refilled rather than swapped, so getRows and any
        // other holder of that list see the new rows.
        this.rows.clear();
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    public void setClickListener(ReplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getColor(int colorId) {
        // Resolved through the context given to the constructor.
        return context.getResources().getColor(colorId);
    }

    public interface ReplyClickListener {
        void OnClick(Test_Questions_FeedbackBean.DataBean.RowsBean rowsBean, int position);
    }

    private class ReplyViewHolder {
        TextView teacherName, contentView, timeView, acceptView;
        ImageView teacherHead, redDot;
        CardView cardView;
    }

}
