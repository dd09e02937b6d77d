/*
 * Connects the reward screen's six text views to the activity's fields by id under a root view.
 * The tips, share and withdraw views all call the activity's onViewClicked with the tapped view.
 * The binding keeps its own references to those three clickable views so that unbind can remove
 * their listeners after nulling the fields. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

/**
 * 我的奖励
 */

public class MyRewardActivity_ViewBinding implements Unbinder {
  private MyRewardActivity target;

  /**
   * Held only so unbind can detach the click listener after the activity's field has been cleared.
   */
  private View tipsView;
  private View shareView;
  private View takeOutView;

  @UiThread
  public MyRewardActivity_ViewBinding(MyRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRewardActivity_ViewBinding(final MyRewardActivity target, View source) {
    this.target = target;

    View view;
    // The view is found without a type check first, so the same view serves both the click
    // listener and the typed field.
    view = Utils.findRequiredView(source, R.id.myReward_tips_tv, "field 'tipsTv' and method 'onViewClicked'");
    target.tipsTv = Utils.castView(view, R.id.myReward_tips_tv, "field 'tipsTv'", TextView.class);
    tipsView = view;
    // Debounced: taps that arrive in quick succession are dropped, so onViewClicked does not run
    // twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myReward_share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.myReward_share_tv, "field 'shareTv'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three count views only display values and get no listener.
    target.registerNumTv = Utils.findRequiredViewAsType(source, R.id.myReward_registerNum_tv, "field 'registerNumTv'", TextView.class);
    target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.myReward_buyNum_tv, "field 'buyNumTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.myReward_money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myReward_takeOut_tv, "field 'takeOutTv' and method 'onViewClicked'");
    target.takeOutTv = Utils.castView(view, R.id.myReward_takeOut_tv, "field 'takeOutTv'", TextView.class);
    takeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTv = null;
    target.shareTv = null;
    target.registerNumTv = null;
    target.buyNumTv = null;
    target.moneyTv = null;
    target.takeOutTv = null;

    // Detaching the listeners stops taps made after unbind from reaching an activity whose fields
    // are now null.
    tipsView.setOnClickListener(null);
    tipsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    takeOutView.setOnClickListener(null);
    takeOutView = null;
  }
}
