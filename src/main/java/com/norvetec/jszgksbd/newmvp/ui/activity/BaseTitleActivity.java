package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.widget.TextView;

import com.norvetec.jszgksbd.R;

/**
 * BaseActivity whose title bar also offers its right-hand text button (strokeTv) and can be
 * hidden, e.g. while a video plays full screen.
 */
public class BaseTitleActivity extends BaseActivity {
    protected TextView strokeTv;
    protected String className = getClass().getSimpleName();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        strokeTv = rootLayout.findViewById(R.id.commonTitle_textRight_tv);
    }

    public void setTitleBarVisibility(int visibility) {
        rootLayout.findViewById(R.id.commonTitle_rootView_cl).setVisibility(visibility);
    }
}
