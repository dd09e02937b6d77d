/*
 * Shows a grid of home-screen entries, each an icon and a title taken from a UpresBean, and
 * reports a tap to OnHomeItemClickListener. The value the row passes to setText as its title is
 * the same one handed to the listener as an int, so the host tells entries apart by it.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.UpresBean;
import com.norvetec.jszgksbd.newmvp.ui.activity.NewMainActivity;

import java.util.List;

public class HomeGridAdapter extends RecyclerView.Adapter {

    private final List<UpresBean> items;
    private OnHomeItemClickListener listener;
    private final NewMainActivity activity;

    public HomeGridAdapter(List<UpresBean> itemList, NewMainActivity activity) {
        this.items = itemList;
        this.activity = activity;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_item, null, false);
        return new HomeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeViewHolder vh = (HomeViewHolder) holder;
        // getId supplies the drawable resource, and the title value set next is the one a tap
        // later sends.
        vh.iconView.setImageResource(items.get(position).getId());
        vh.titleText.setText(items.get(position).getString());

        // A new listener is set on every bind because holders are reused and position is captured;
        // it reads items at tap time, so changing items without a refresh would send another
        // entry's value.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClick(items.get(position).getString());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleText;

        //子布局的内容
        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.up_home_itemiv);
            titleText = (TextView) itemView.findViewById(R.id.up_home_itmetv);
        }
    }

    /**
     * Holds one listener; null leaves taps ignored.
     */
    public void setOnHomeItemClickListener(OnHomeItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnHomeItemClickListener {
        void OnClick(int string);
    }

}
