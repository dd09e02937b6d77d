/*
 * Wires the interview-simulation screen's tab strip, pager and pinch-zoom image view into the
 * activity's fields by looking each one up by resource id under a root view, and clears those
 * fields again on unbind. The one-argument constructor uses the window's decor view as that root,
 * so the layout must already be set when it runs. Unbind may run only once per binding.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.view.NoAnimScrollViewPager;
import com.norvetec.jszgksbd.newmvp.ui.view.PinchImageView;

/**
 * 面试模拟
 */

public class InterviewSimulationActivity_ViewBinding implements Unbinder {
  private InterviewSimulationActivity target;

  @UiThread
  public InterviewSimulationActivity_ViewBinding(InterviewSimulationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewSimulationActivity_ViewBinding(InterviewSimulationActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoAnimScrollViewPager.class);
    target.pinchImageView = Utils.findRequiredViewAsType(source, R.id.simulationplea_pinchImageView, "field 'pinchImageView'", PinchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewSimulationActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.pinchImageView = null;
  }
}
