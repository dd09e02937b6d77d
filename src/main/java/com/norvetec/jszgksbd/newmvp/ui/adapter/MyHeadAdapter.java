/*
 * Shows avatar choices in a RecyclerView, each row displaying the image from a HeadIcon's resource
 * id. Taps go to a HeadItemClickListener with the icon and its position. The adapter keeps the
 * caller's list itself, so changes to that list appear after a notify call.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.fragment.MyFragment;

import java.util.List;

public class MyHeadAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, held by reference rather than copied.
     */
    private final List<MyFragment.HeadIcon> items;
    private final LayoutInflater inflater;
    private final Context context;
    private HeadItemClickListener listener;

    public MyHeadAdapter(List<MyFragment.HeadIcon> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.this_head_item, parent, false);
        return new MyHeadHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyHeadHolder holder1 = (MyHeadHolder) holder;
        holder1.iconView.setImageResource(this.items.get(position).getResId());
        // A new listener is set on every bind; it captures the bound position and looks the icon
        // up at tap time. With no listener set, taps do nothing.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.OnClick(items.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Can be set before or after rows are bound, because the click handler reads this field at tap
     * time.
     */
    public void setOnHeadClickListener(HeadItemClickListener listener) {
        this.listener = listener;
    }

    public interface HeadItemClickListener {
        void OnClick(MyFragment.HeadIcon headIcon, int position);
    }

    private class MyHeadHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;

        public MyHeadHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_head);
        }
    }
}
