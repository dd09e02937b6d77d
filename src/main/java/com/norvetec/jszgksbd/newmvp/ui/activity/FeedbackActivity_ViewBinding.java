/*
 * Finds the four views FeedbackActivity uses and stores them in its fields. It wires the back text
 * and the submit button to the activity's onViewClicked, which then switches on the view ID. The
 * two clickable views are also kept here so unbind can detach their listeners.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View backTvView;
    private View commitBtnView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, because this view feeds both. castView
        // then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.commonTitle_back_tv, "field 'back_tv' and method 'onViewClicked'");
        target.back_tv = Utils.castView(view, R.id.commonTitle_back_tv, "field 'back_tv'", TextView.class);
        backTvView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views take no clicks, so a find-and-cast in one step is enough.
        target.titleMyTitleTv = Utils.findRequiredViewAsType(source, R.id.commonTitle_title_tv, "field 'titleMyTitleTv'", TextView.class);
        target.feedBackContentEt = Utils.findRequiredViewAsType(source, R.id.feedBack_content_et, "field 'feedBackContentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.feedBack_commit_btn, "field 'feedBackCommitBtn' and method 'onViewClicked'");
        target.feedBackCommitBtn = Utils.castView(view, R.id.feedBack_commit_btn, "field 'feedBackCommitBtn'", Button.class);
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // Unbinding is allowed only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_tv = null;
        target.titleMyTitleTv = null;
        target.feedBackContentEt = null;
        target.feedBackCommitBtn = null;

        // Removing the listeners stops the views from calling back into the activity after unbind.
        backTvView.setOnClickListener(null);
        backTvView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
