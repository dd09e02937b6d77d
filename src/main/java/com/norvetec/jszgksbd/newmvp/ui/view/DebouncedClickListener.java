/*
 * Click listener base that forwards a click to onThrottledClick only when more than 500 ms have
 * passed since the last forwarded click.
 */
package com.norvetec.jszgksbd.newmvp.ui.view;

import android.view.View;

/**
 * 防抖OnClickListener
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final int DEBOUNCE_INTERVAL = 500;//Millisecond

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        // For example, clicks at 1000, 1400 and 1501 ms forward the first and third. The ignored
        // click at 1400 doesn't restart the interval, and a gap of exactly 500 is ignored.
        if (currentClickTime - lastClickTime > DEBOUNCE_INTERVAL) {
            lastClickTime = currentClickTime;
            onThrottledClick(v);
        }
    }

    protected abstract void onThrottledClick(View v);
}
