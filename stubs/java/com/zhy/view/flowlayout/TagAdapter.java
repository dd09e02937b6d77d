// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): the tag adapter. It holds the
// tags and the preselected positions, makes each tag's view and is told when a tag is
// selected or unselected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Replaces the preselected positions and rebuilds the layout with them selected. */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChanged = listener;
    }

    /** Rebuilds the tags; the selection goes back to the preselected positions. */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }
}
