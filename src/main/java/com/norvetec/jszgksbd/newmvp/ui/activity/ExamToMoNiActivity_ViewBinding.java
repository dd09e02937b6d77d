/*
 * Finds the list view of ExamToMoNiActivity in a root view, stores it in the activity, and clears
 * it again on unbind.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class ExamToMoNiActivity_ViewBinding implements Unbinder {
    private ExamToMoNiActivity target;

    @UiThread
    public ExamToMoNiActivity_ViewBinding(ExamToMoNiActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamToMoNiActivity_ViewBinding(ExamToMoNiActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExamToMoNiActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
