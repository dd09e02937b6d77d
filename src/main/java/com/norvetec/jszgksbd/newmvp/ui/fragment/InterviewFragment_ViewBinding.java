/*
 * Connects InterviewFragment's fields and click handler to views in its inflated layout, and later
 * undoes that link. The constructor finds each required view by id, casts it and stores it in the
 * target's field. It also gives both buttons a debouncing listener that forwards to onViewClicked.
 * unbind clears those fields and listeners and may run only once.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class InterviewFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what marks the bindings as cleared.
   */
  private InterviewFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewSimulation;

  private View viewCollect;

  @UiThread
  public InterviewFragment_ViewBinding(final InterviewFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so the error can say what is missing if
    // the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.simulation_tv, "field 'simulation_tv' and method 'onViewClicked'");
    target.simulation_tv = Utils.castView(view, R.id.simulation_tv, "field 'simulation_tv'", TextView.class);
    viewSimulation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons route to the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_tv, "field 'collect_tv' and method 'onViewClicked'");
    target.collect_tv = Utils.castView(view, R.id.collect_tv, "field 'collect_tv'", TextView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simulation_tv = null;
    target.collect_tv = null;
    target.mListView = null;

    // Removing the listeners drops the anonymous listeners, which hold the target fragment.
    viewSimulation.setOnClickListener(null);
    viewSimulation = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
  }
}
