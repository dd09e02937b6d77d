/*
 * Supplies a ViewPager with AnswerListPager pages, one per position up to the page count given at
 * construction. instantiateItem creates a page the first time its position is asked for and stores
 * it in pages. destroyItem only detaches the view, so a page that comes back into range reuses the
 * same AnswerListPager and keeps whatever it loaded. The page's root view also serves as the key
 * object that isViewFromObject compares.
 */
package com.norvetec.jszgksbd.newmvp.ui.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norvetec.jszgksbd.newmvp.ui.view.AnswerListPager;

import java.util.ArrayList;

/**
 * One page per 50 questions. The first page shows the questions already loaded; a later page
 * loads its own when the pager first builds it, and is kept.
 */
public class AnswerListPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final int pageCount;
    private final String fromTitle;
    private final ArrayList dataList;
    private final String keyword;
    /**
     * Built pages by position. Entries are never removed, so every page the user has reached stays
     * in memory for as long as the adapter lives.
     */
    private final SparseArray<AnswerListPager> pages = new SparseArray<>();

    public AnswerListPagerAdapter(Activity activity, int pageCount, String fromTitle, ArrayList dataList, String keyword) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.fromTitle = fromTitle;
        this.dataList = dataList;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AnswerListPager page = pages.get(position);
        if (page == null) {
            // Only position 0 receives dataList. Every other position is built with null, so
            // position 3, for example, gets null and its own index.
            page = new AnswerListPager(activity, fromTitle, position, position == 0 ? dataList : null, keyword);
            pages.put(position, page);
        }
        container.addView(page.view);
        return page.view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
