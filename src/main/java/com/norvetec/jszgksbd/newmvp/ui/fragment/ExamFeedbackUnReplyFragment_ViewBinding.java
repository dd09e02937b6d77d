/*
 * ButterKnife view binding for ExamFeedbackUnReplyFragment: the constructor finds the required
 * ListView by id and stores it in mListView. unbind clears that field and the kept target, so a
 * second unbind throws IllegalStateException.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class ExamFeedbackUnReplyFragment_ViewBinding implements Unbinder {
    private ExamFeedbackUnReplyFragment target;

    @UiThread
    public ExamFeedbackUnReplyFragment_ViewBinding(ExamFeedbackUnReplyFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.Test_noreply_listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamFeedbackUnReplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
