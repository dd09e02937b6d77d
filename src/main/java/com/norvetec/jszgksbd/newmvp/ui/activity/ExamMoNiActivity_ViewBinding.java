/*
 * Connects ExamMoNiActivity's pager and tab strip fields to the views with ids viewpager and
 * tablayout, checking that each view has the declared type. unbind nulls both fields and refuses a
 * second call.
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

public class ExamMoNiActivity_ViewBinding implements Unbinder {
  private ExamMoNiActivity target;

  @UiThread
  public ExamMoNiActivity_ViewBinding(ExamMoNiActivity target) {
    // Using the decor view as the search root lets the lookup find the views anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamMoNiActivity_ViewBinding(ExamMoNiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a NoScrollViewPager,
    // so the layout has to declare that exact class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMoNiActivity target = this.target;
    // A second unbind call throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabLayout = null;
  }
}
