package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

/**
 * Binds test_listview1 into mListView. unbind clears the field and may run only once; a second
 * call throws IllegalStateException.
 */
public class UpdateLogExamFragment_ViewBinding implements Unbinder {
    private UpdateLogExamFragment target;

    @UiThread
    public UpdateLogExamFragment_ViewBinding(UpdateLogExamFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.test_listview1, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateLogExamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
