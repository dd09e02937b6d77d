/*
 * Looks up the tab strip and the view pager of InterviewCollectionActivity in a root view, stores
 * them in the activity, and clears both on unbind.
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

public class InterviewCollectionActivity_ViewBinding implements Unbinder {
    private InterviewCollectionActivity target;

    @UiThread
    public InterviewCollectionActivity_ViewBinding(InterviewCollectionActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterviewCollectionActivity_ViewBinding(InterviewCollectionActivity target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InterviewCollectionActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
    }
}
