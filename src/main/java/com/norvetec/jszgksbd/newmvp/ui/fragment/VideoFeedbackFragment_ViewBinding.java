package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the four views and the commit click. unbind nulls the fields, detaches the listener and
 * throws IllegalStateException on a second call.
 */
public class VideoFeedbackFragment_ViewBinding implements Unbinder {
    private VideoFeedbackFragment target;

    /**
     * Kept separately so unbind can still detach the listener after target.mBtn is nulled.
     */
    private View commitButtonView;

    @UiThread
    public VideoFeedbackFragment_ViewBinding(VideoFeedbackFragment target, View source) {
        this.target = target;

        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.feedBack_content_et, "field 'mEditText'", EditText.class);
        target.mTvnum = Utils.findRequiredViewAsType(source, R.id.feedBack_content_tvnum, "field 'mTvnum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.feedBack_commit_btn, "field 'mBtn' and method 'btnOnClick'");
        target.mBtn = Utils.castView(view, R.id.feedBack_commit_btn, "field 'mBtn'", Button.class);
        commitButtonView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before btnOnClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnOnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTagFlowLayout = null;
        target.mEditText = null;
        target.mTvnum = null;
        target.mBtn = null;

        // Detaching stops the button from calling into the target after unbind.
        commitButtonView.setOnClickListener(null);
        commitButtonView = null;
    }
}
