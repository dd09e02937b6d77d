package com.norvetec.jszgksbd.newmvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NoScrollViewPager whose page changes jump straight to the page, without the slide.
 */
public class NoAnimScrollViewPager extends NoScrollViewPager {

    public NoAnimScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
