/*
 * ButterKnife view binding for ExamMoNiFragment: it binds the required ListView with id listview
 * into mListView. On unbind it clears that field and the target, so unbinding twice throws
 * IllegalStateException.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class ExamMoNiFragment_ViewBinding implements Unbinder {
    private ExamMoNiFragment target;

    @UiThread
    public ExamMoNiFragment_ViewBinding(ExamMoNiFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamMoNiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
