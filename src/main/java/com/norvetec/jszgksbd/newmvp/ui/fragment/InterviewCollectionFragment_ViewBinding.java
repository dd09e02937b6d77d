/*
 * ButterKnife view binding for InterviewCollectionFragment: the constructor finds the required
 * list, the checked-bar layout and the select-all text by id and stores them in the fragment. It
 * then sends clicks on the select-all text and on the delete text to onViewClicked through
 * DebouncingOnClickListener. The two clicked views are kept in view2 and view1 so unbind can
 * remove their listeners. unbind also clears the three fields and the target, so calling it twice
 * throws IllegalStateException.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class InterviewCollectionFragment_ViewBinding implements Unbinder {
    private InterviewCollectionFragment target;

    private View view2;
    private View view1;

    @UiThread
    public InterviewCollectionFragment_ViewBinding(final InterviewCollectionFragment target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.pleaCollect_list, "field 'listView'", ListView.class);
        target.linear_checked = Utils.findRequiredViewAsType(source, R.id.linear_checked, "field 'linear_checked'", LinearLayout.class);
        // check_all_tv is first fetched as a plain View because it is both a bound field and a
        // click source, and is cast only after that.
        view = Utils.findRequiredView(source, R.id.check_all_tv, "field 'check_all_tv' and method 'onViewClicked'");
        target.check_all_tv = Utils.castView(view, R.id.check_all_tv, "field 'check_all_tv'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onViewClicked'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InterviewCollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.linear_checked = null;
        target.check_all_tv = null;

        view2.setOnClickListener(null);
        view2 = null;
        view1.setOnClickListener(null);
        view1 = null;
    }
}
