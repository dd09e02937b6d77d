/*
 * Binds VideoPPTFragment's pager, page-number text, two arrow images and group to their views when
 * ButterKnife.bind builds this class, and routes clicks on both arrows to onViewClicked. Each
 * lookup throws if the view is missing or has the wrong type. unbind nulls the fragment fields,
 * removes both click listeners and drops the views. It can run once; a second call throws
 * IllegalStateException.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollViewPager;

public class VideoPPTFragment_ViewBinding implements Unbinder {
  private VideoPPTFragment target;

  /**
   * The arrow views are kept only so unbind can detach their click listeners.
   */
  private View view2131297513;

  private View view2131297515;

  @UiThread
  public VideoPPTFragment_ViewBinding(final VideoPPTFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.videoPPT_viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.pagerNum_tv = Utils.findRequiredViewAsType(source, R.id.videoPPT_pagerNum_tv, "field 'pagerNum_tv'", TextView.class);
    // The message names both the field and the method, and appears in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.videoPPT_left_img, "field 'left_img' and method 'onViewClicked'");
    target.left_img = Utils.castView(view, R.id.videoPPT_left_img, "field 'left_img'", ImageView.class);
    view2131297513 = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts enables clicks
    // again, so a rapid double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.videoPPT_right_img, "field 'right_img' and method 'onViewClicked'");
    target.right_img = Utils.castView(view, R.id.videoPPT_right_img, "field 'right_img'", ImageView.class);
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.videoPPT_group, "field 'group'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPPTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerNum_tv = null;
    target.left_img = null;
    target.right_img = null;
    target.group = null;

    // Removing the listeners stops the views from calling into the released fragment.
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
  }
}
