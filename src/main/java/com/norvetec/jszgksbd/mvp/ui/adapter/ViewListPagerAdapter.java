/*
 * Pages through a fixed list of AnswerItemView objects. Each view is added to the pager when shown
 * and removed when dropped, and each view serves as its own page key.
 */
package com.norvetec.jszgksbd.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.norvetec.jszgksbd.mvp.ui.views.AnswerItemView;

import java.util.List;

/**
 * Pages over a list of ready-made answer views.
 */
public class ViewListPagerAdapter extends PagerAdapter {
    /**
     * Held as passed, not copied. After changing it, the pager must be told with
     * notifyDataSetChanged.
     */
    private final List<AnswerItemView> views;

    public ViewListPagerAdapter(List<AnswerItemView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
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
