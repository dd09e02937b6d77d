/*
 * Finds UpdateLogActivity's pager and tab strip in a root view and stores them in its fields;
 * unbind clears both and may run only once.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollViewPager;

public class UpdateLogActivity_ViewBinding implements Unbinder {
    private UpdateLogActivity target;

    @UiThread

    public UpdateLogActivity_ViewBinding(UpdateLogActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread

    public UpdateLogActivity_ViewBinding(UpdateLogActivity target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing or is not of the expected type.
        target.mVp = Utils.findRequiredViewAsType(source, R.id.up_log_vp, "field 'mVp'", NoScrollViewPager.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTab'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateLogActivity target = this.target;
        // Throws on a second call, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVp = null;
        target.mTab = null;
    }
}
