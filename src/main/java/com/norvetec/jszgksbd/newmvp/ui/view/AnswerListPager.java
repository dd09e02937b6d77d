/*
 * Shows a list of AnswerTestItemsBean rows in a ListView inflated from common_listview. The list
 * is built first from the items passed in, then rebuilt when QuestionListPresenter reports data.
 * The constructor runs onRefresh before it creates the presenter, so listView exists before any
 * presenter callback can reach onDataLoaded. Both paths build a new AnswerListAdapter and give it
 * the keyword only in 查找试题 mode. Tapping a row finds that row's on-screen view and has its
 * AnswerListAdapter.ItemViewHolder toggle its group.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.bean.AnswerTestItemsBean;
import com.norvetec.jszgksbd.newmvp.contract.RefreshContract;
import com.norvetec.jszgksbd.newmvp.listener.ResultCallback;
import com.norvetec.jszgksbd.newmvp.presenter.QuestionListPresenter;
import com.norvetec.jszgksbd.newmvp.ui.adapter.AnswerListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 封装了一个listview
 */

public class AnswerListPager implements RefreshContract.RefreshView {

    private static final String TAG = "WgzxAnswerListPager=";

    private Activity activity;
    public View view;
    public ListView listView;
    private AnswerListAdapter adapter;
    private String mode;//所在模块,如查找试题
    private int type;
    private ArrayList<AnswerTestItemsBean> items;
    private String keyword;
    /**
     * Kept in a field so the presenter, and the callback it holds, stay referenced as long as the
     * pager.
     */
    private QuestionListPresenter dataLoader;


    public AnswerListPager(final Activity activity, final String mode, final int type, ArrayList<AnswerTestItemsBean> items, final String keyword){
        this.activity = activity;
        this.mode = mode;
        this.type = type;
        this.items = items;
        this.keyword =keyword;

        onRefresh();

        final ResultCallback callback = (code, data) -> {
            AnswerListPager.this.onDataLoaded(activity, mode, type, keyword, code, data);
        };
        dataLoader = new QuestionListPresenter(activity, mode, type, keyword, callback);
    }



    private void onDataLoaded(Activity activity, String mode, int type, String keyword, int code, Object data) {
        // Only code 1 is handled. In that case data must be a HashMap whose data_list entry is the
        // new item list, which replaces items and gets a new adapter.
        if (code == 1) {
            HashMap hashMap = (HashMap) data;
           // 当前返回的数据,
            items = (ArrayList<AnswerTestItemsBean>) hashMap.get("data_list");
            adapter = new AnswerListAdapter(activity, items, mode, type);
            if ("查找试题".equals(mode)) {
                adapter.setKeyword(keyword);
            }
            listView.setAdapter(adapter);
        }
    }


    @Override
    public void onRefresh() {
        // Each call inflates a new view and listView and overwrites the public fields, so callers
        // must read them again after a refresh. A null items list leaves the list without an
        // adapter.
        view = View.inflate(activity, R.layout.common_listview, null);
        listView = (ListView) view.findViewById(R.id.common_listView);
        listView.setSelector(R.color.transparent);
        if (items != null) {
            adapter = new AnswerListAdapter(activity, items, mode, type);
            if ("查找试题".equals(mode)) {
                adapter.setKeyword(keyword);
            }
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener((parent, view, position, id) -> {
            AnswerListPager.this.onItemClick(parent, view, position, id);
        });
    }



    private void onItemClick(AdapterView parent, View view, int position, long id) {
        // 得到listview中显示部分的可见view
        View childAt = listView.getChildAt(position - listView.getFirstVisiblePosition());
        // ListView children exist only for visible rows, so the adapter position is shifted by the
        // first visible position. For example, with rows 3 onward on screen, tapping position 5
        // reads child 2. That child's tag must be the adapter's ItemViewHolder.
        AnswerListAdapter.ItemViewHolder tag = (AnswerListAdapter.ItemViewHolder) childAt.getTag();
        tag.toggleGroupVisibility(position);
    }


}
