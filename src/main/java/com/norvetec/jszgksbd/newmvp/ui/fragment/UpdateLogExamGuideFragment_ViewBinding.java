package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

/**
 * Binds kslog_lv into mLv. unbind clears the field and may run only once; a second call throws
 * IllegalStateException.
 */
public class UpdateLogExamGuideFragment_ViewBinding implements Unbinder {
    private UpdateLogExamGuideFragment target;

    @UiThread
    public UpdateLogExamGuideFragment_ViewBinding(UpdateLogExamGuideFragment target, View source) {
        this.target = target;

        target.mLv = Utils.findRequiredViewAsType(source, R.id.kslog_lv, "field 'mLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateLogExamGuideFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLv = null;
    }
}
