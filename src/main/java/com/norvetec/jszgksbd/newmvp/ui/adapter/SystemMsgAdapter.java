/*
 * Shows system announcements in a RecyclerView, each with a title, content, a formatted creation
 * time, an area shown or hidden by the message's isShow flag and a red dot for unread ones.
 * Binding goes through SystemMsgViewHolder.bind. A tap hands the listener the row's toggle area
 * and red dot together with the position and announcement ID, so the host can update those views
 * itself. appendMessages grows the same list for paging and redraws every row.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.System_MessagesBean;
import com.norvetec.jszgksbd.util.DateUtil;

import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter {

    private static final String TAG = "SystemMsgAdapter";

    private final LayoutInflater inflater;

    /**
     * The caller's list object; appendMessages adds to it and getMessages returns it, so changes
     * made through either are seen by the adapter.
     */
    private List<System_MessagesBean.DataBean> messages;

    private final Context context;

    private OnMessageActionListener actionListener;

    public SystemMsgAdapter(List<System_MessagesBean.DataBean> messageList, Context context) {
        this.messages = messageList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.system_new_listitem, parent, false);
        return new SystemMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SystemMsgViewHolder h= (SystemMsgViewHolder) holder;
        h.bind(position);
    }

    public List<System_MessagesBean.DataBean> getMessages() {
        return messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID; RecyclerView uses item IDs only when stable IDs are
        // turned on.
        return position;
    }

    public class SystemMsgViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView contentText;
        TextView dividerText;
        TextView titleText;
        RelativeLayout visibilityLayout;
        RelativeLayout itemLayout;
        ImageView redDot;
        System_MessagesBean.DataBean message;

        public SystemMsgViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            timeText = itemView.findViewById(R.id.tv_time);
            visibilityLayout = itemView.findViewById(R.id.relative_visibility);
            contentText = itemView.findViewById(R.id.tv_content);
            itemLayout = itemView.findViewById(R.id.re_item);
            dividerText = itemView.findViewById(R.id.tv_line);
            redDot = itemView.findViewById(R.id.red_dot);
        }

        /**
         * Each view is set in both states on every bind, because holders are recycled and a reused
         * row would otherwise keep the previous message's area visibility and dot. isRead 0 means
         * unread and shows the dot; any other value hides it.
         */
        public void bind(int position){
            message = messages.get(position);

            titleText.setText(messages.get(position).getTitle());
            contentText.setText(messages.get(position).getContent());
            timeText.setText(DateUtil.formatTime(messages.get(position).getCreatetime()));
            if (messages.get(position).getisShow()){
                visibilityLayout.setVisibility(View.VISIBLE);
            }else {
                visibilityLayout.setVisibility(View.GONE);
            }
            if ( 0 == messages.get(position).getIsRead()){
                redDot.setVisibility(View.VISIBLE);
            }else {
                redDot.setVisibility(View.GONE);
            }
            // The click lambda captures this bind's position, so it is set again on every bind.
            itemLayout.setOnClickListener(v -> onItemClicked(position, v));
        }

        private void onItemClicked(int position, View v) {
            if (actionListener != null) {
                // Passes the views themselves rather than only data, so the listener can expand
                // the area or clear the dot without a rebind.
                actionListener.onMessageAction(visibilityLayout, position, messages.get(position)
                                .getAnnouncementID(),
                        redDot);
            }
        }
    }

    public void setOnMessageActionListener(OnMessageActionListener listener) {
        this.actionListener = listener;
    }

    public interface OnMessageActionListener {
        void onMessageAction(RelativeLayout relativeLayout, int position, int announcementID, ImageView red_dot);
    }

    /**
     * Adds to the end of the held list and redraws every row, rebinding each holder and its click
     * handler.
     */
    public void appendMessages(List<System_MessagesBean.DataBean> newMessages) {
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

}
