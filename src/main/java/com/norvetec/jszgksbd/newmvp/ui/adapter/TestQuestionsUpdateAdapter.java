/*
 * Backs a ListView whose rows each announce a question-bank update, reading the rows from a list
 * of Test_Questions_UpdateBean.DataBean entries. getView recycles rows through a tagged
 * ItemViewHolder. Each row shows a red dot while the entry is unread and a title built from the
 * date part of the operate time and the test count. A click on a row's container is forwarded to
 * the optional OnItemClickListener together with the entry and its position. setData refills the
 * list held since construction and refreshes the view.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.Test_Questions_UpdateBean;
import com.norvetec.jszgksbd.newmvp.util.Logger;

import java.util.List;

public class TestQuestionsUpdateAdapter extends BaseAdapter {

    private static final String TAG = "Test_Questions_UpdateLi";
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * This is the same List object the caller passed in, and setData clears and refills it in
     * place, so the caller sees those changes.
     */
    private List<Test_Questions_UpdateBean.DataBean> dataList;

    public TestQuestionsUpdateAdapter(List<Test_Questions_UpdateBean.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        // A null convertView means a new row, so the row is inflated and its ViewHolder is stored
        // as the tag; a recycled row reuses that tag and skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.up_test_item, parent, false);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.titleText = convertView.findViewById(R.id.tv);
            itemViewHolder.container = convertView.findViewById(R.id.re);
            itemViewHolder.redDot = convertView.findViewById(R.id.red_dot);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }

        Logger.logError(TAG, dataList.toString());
        // An isRead value of 0 means unread and shows the dot; any other value hides it.
        if (dataList.get(position).getIsRead() == 0)
            itemViewHolder.redDot.setVisibility(View.VISIBLE);
        else
            itemViewHolder.redDot.setVisibility(View.GONE);

        StringBuffer stringBuffer=new StringBuffer();
        String operateTime = dataList.get(position).getOperateTime();
        // Keeps the text before the first space, so "A B" becomes "A". operateTime must contain a
        // space: otherwise indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String date=operateTime.substring(0,operateTime.indexOf(" "));
        // With a testCount of 5 the title reads "<date> 更新试题5题".
        stringBuffer.append(date).append(" ").append("更新试题").append(dataList.get(position).getTestCount()).append("题");

        itemViewHolder.titleText.setText(stringBuffer.toString());
        // A new listener is attached on every bind so it captures this call's position and not the
        // row's earlier one.
        itemViewHolder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clicks are dropped until setOnItemClickListener has been called.
                if (listener != null) {
                    listener.OnItemClick(dataList.get(position), position);
                }
            }
        });

        return convertView;
    }

    /**
     * Clears and refills the existing list object rather than replacing it, then redraws the rows.
     */
    public void setData(List<Test_Questions_UpdateBean.DataBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<Test_Questions_UpdateBean.DataBean> getData() {
        return dataList;
    }

    public class ItemViewHolder {
        RelativeLayout container;
        TextView titleText;
        ImageView redDot;
    }


    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(Test_Questions_UpdateBean.DataBean dataBean, int position);
    }

}
