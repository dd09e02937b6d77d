/*
 * Connects WgzxAnswerListActivity to its layout: the constructor looks up each required view by
 * id, stores it in the activity's fields, and routes clicks on the search icon and the previous
 * and next buttons to onViewClicked. unbind undoes this by nulling those fields and removing the
 * click listeners, and it may be called only once per binding.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class WgzxAnswerListActivity_ViewBinding implements Unbinder {
    private WgzxAnswerListActivity target;

    /**
     * Kept here so unbind can still reach the clickable views and remove their listeners after the
     * activity's fields are nulled.
     */
    private View viewSearchIv;
    private View viewLastTv;
    private View viewNextTv;

    @UiThread
    public WgzxAnswerListActivity_ViewBinding(WgzxAnswerListActivity target) {
        // Binding against the window's decor view lets the ids be found anywhere in the activity's
        // content once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WgzxAnswerListActivity_ViewBinding(final WgzxAnswerListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.none_tv = Utils.findRequiredViewAsType(source, R.id.wgzxAnswerList_none_tv, "field 'none_tv'", TextView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.wgzxAnswerList_search_et, "field 'search_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.wgzxAnswerList_search_iv, "field 'search_iv' and method 'onViewClicked'");
        target.search_iv = Utils.castView(view, R.id.wgzxAnswerList_search_iv, "field 'search_iv'", ImageView.class);
        viewSearchIv = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // dispatched; onViewClicked adds its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.search_ll = Utils.findRequiredViewAsType(source, R.id.wgzxAnswerList_search_ll, "field 'search_ll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.wgzxAnswerList_last_tv, "field 'last_tv' and method 'onViewClicked'");
        target.last_tv = Utils.castView(view, R.id.wgzxAnswerList_last_tv, "field 'last_tv'", TextView.class);
        viewLastTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wgzxAnswerList_next_tv, "field 'next_tv' and method 'onViewClicked'");
        target.next_tv = Utils.castView(view, R.id.wgzxAnswerList_next_tv, "field 'next_tv'", TextView.class);
        viewNextTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pageNum_tv = Utils.findRequiredViewAsType(source, R.id.wgzxAnswerList_pageNum_tv, "field 'pageNum_tv'", TextView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.wgzxAnswerList_group, "field 'group'", Group.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.wgzxAnswerList_viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before nulling it lets a second call be detected: afterwards
        // this.target is null, so a repeat throws.
        WgzxAnswerListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.none_tv = null;
        target.search_et = null;
        target.search_iv = null;
        target.search_ll = null;
        target.last_tv = null;
        target.next_tv = null;
        target.pageNum_tv = null;
        target.group = null;
        target.viewPager = null;

        // Removing the listeners stops the views from holding a reference back to the activity
        // through the anonymous listeners.
        viewSearchIv.setOnClickListener(null);
        viewSearchIv = null;
        viewLastTv.setOnClickListener(null);
        viewLastTv = null;
        viewNextTv.setOnClickListener(null);
        viewNextTv = null;
    }
}
