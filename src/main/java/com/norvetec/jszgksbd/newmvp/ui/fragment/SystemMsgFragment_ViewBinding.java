package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

/**
 * Binds system_lv into mlv. unbind clears the field and may run only once; a second call throws
 * IllegalStateException.
 */
public class SystemMsgFragment_ViewBinding implements Unbinder {
    private SystemMsgFragment target;

    @UiThread
    public SystemMsgFragment_ViewBinding(SystemMsgFragment target, View source) {
        this.target = target;

        target.mlv = Utils.findRequiredViewAsType(source, R.id.system_lv, "field 'mlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMsgFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mlv = null;
    }
}
