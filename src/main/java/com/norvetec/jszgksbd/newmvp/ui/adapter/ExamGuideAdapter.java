/*
 * Feeds a ListView with one level of an exam-guide tree. Level 1 rows come from ChildsBeanX
 * entries; any other level uses their nested ChildsBean entries. The constructor creates only the
 * list for its level, so callers must use the matching setter and getter. getCount, getItem and
 * getView all branch on that same level test. The setters copy the given items into the held list
 * and notify the view. Each row shows a name, plus a marker that appears only when the item's
 * hit-view value is 1.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.entity.ExamGuideBean;

import java.util.ArrayList;
import java.util.List;

public class ExamGuideAdapter extends BaseAdapter {

    /**
     * Set once in the constructor: 1 selects childXList, and every other value selects childList.
     */
    private int level;

    private Context context;
    private LayoutInflater inflater;

    private List<ExamGuideBean.ChildsBeanX> childXList;
    private List<ExamGuideBean.ChildsBeanX.ChildsBean> childList;

    public ExamGuideAdapter(int level, Context context) {
        if (level == 1) {
            childXList = new ArrayList<>();
        } else {
            childList = new ArrayList<>();
        }
        this.level = level;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return level == 1 ? childXList.size() : childList.size();
    }

    @Override
    public Object getItem(int position) {
        return level == 1 ? childXList.get(position) : childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamGuideHolder holder;
        if (convertView == null) {
            // With no parent passed, the layout params on the item's root are not applied when it
            // is inflated.
            convertView = inflater.inflate(R.layout.item_examguide, null, false);
            holder = new ExamGuideHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ExamGuideHolder) convertView.getTag();

        // Uses the same level test as getCount, so a position always indexes the list that was
        // counted.
        if (level == 1)
            holder.bind(childXList.get(position));
        else
            holder.bind(childList.get(position));

        return convertView;
    }

    /**
     * Clears and refills the held list instead of keeping the caller's list, so later changes to
     * the argument do not reach the adapter.
     */
    public void setChildXList(List<ExamGuideBean.ChildsBeanX> childXList) {
        this.childXList.clear();
        this.childXList.addAll(childXList);
        notifyDataSetChanged();
    }

    public void setChildList(List<ExamGuideBean.ChildsBeanX.ChildsBean> childList) {
        this.childList.clear();
        this.childList.addAll(childList);
        notifyDataSetChanged();
    }

    public List<ExamGuideBean.ChildsBeanX> getChildXList() {
        return childXList;
    }

    public List<ExamGuideBean.ChildsBeanX.ChildsBean> getChildList() {
        return childList;
    }

    private class ExamGuideHolder {

        private final TextView nameView;
        private final View updateView;

        private ExamGuideHolder(View itemView) {
            nameView = itemView.findViewById(R.id.fla_tv_name);
            updateView = itemView.findViewById(R.id.fla_tv_updata);

        }

        private void bind(ExamGuideBean.ChildsBeanX childsBean) {
            nameView.setText(childsBean.getName());
            // Only a hit-view value of exactly 1 shows the update marker; 0 or any other value
            // hides it with GONE, so it takes no space.
            if (childsBean.getHitView() == 1)
                updateView.setVisibility(View.VISIBLE);
            else
                updateView.setVisibility(View.GONE);
        }

        private void bind(ExamGuideBean.ChildsBeanX.ChildsBean childsBean) {
            nameView.setText(childsBean.getName());
            if (childsBean.getHitView() == 1)
                updateView.setVisibility(View.VISIBLE);
            else
                updateView.setVisibility(View.GONE);
        }
    }

}
