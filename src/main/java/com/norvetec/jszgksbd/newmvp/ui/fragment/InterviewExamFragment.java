/*
 * Interview tab fragment that supplies only its layout; it creates no presenter and loads no data.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.base.BaseFragment;
import com.norvetec.jszgksbd.newmvp.base.BasePresenter;

/**
 * 面试 fragment
 */

public class InterviewExamFragment extends BaseFragment {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interviewexam;
    }
}
