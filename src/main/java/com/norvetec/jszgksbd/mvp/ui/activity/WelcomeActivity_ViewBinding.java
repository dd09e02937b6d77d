/*
 * Connects WelcomeActivity's views and click handling. The constructor looks up each id under the
 * source view and writes the six view fields. For the five clickable ids it attaches a debouncing
 * listener that forwards to onViewClicked. It keeps each clickable view so unbind can detach the
 * listeners, and unbind works only once.
 */
package com.norvetec.jszgksbd.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View jumpOverView;

  private View strollAroundView;

  private View loginView;

  private View registerView;

  private View backView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.welcome_frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.showAd_iv = Utils.findRequiredViewAsType(source, R.id.welcome_showAd_iv, "field 'showAd_iv'", ImageView.class);
    // The required lookup throws when the id is absent. castView checks the type separately, so
    // one found view serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.welcome_jumpOver_tv, "field 'jumpOver_tv' and method 'onViewClicked'");
    target.jumpOver_tv = Utils.castView(view, R.id.welcome_jumpOver_tv, "field 'jumpOver_tv'", TextView.class);
    jumpOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logReg_fl = Utils.findRequiredViewAsType(source, R.id.welcome_logReg_fl, "field 'logReg_fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.welcome_strollAround_tv, "field 'strollAround_tv' and method 'onViewClicked'");
    target.strollAround_tv = Utils.castView(view, R.id.welcome_strollAround_tv, "field 'strollAround_tv'", TextView.class);
    strollAroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_back_tv, "field 'back_tv' and method 'onViewClicked'");
    target.back_tv = Utils.castView(view, R.id.welcome_back_tv, "field 'back_tv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login and register buttons have no field in the activity; only their listener is set,
    // and the view is kept here solely so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.welcome_login_btn, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_register_btn, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of touching the activity
    // again. Afterwards the activity's view fields are null, so code reading them after unbind
    // meets null.
    this.target = null;

    target.frameLayout = null;
    target.showAd_iv = null;
    target.jumpOver_tv = null;
    target.logReg_fl = null;
    target.strollAround_tv = null;
    target.back_tv = null;

    // Listeners are removed so these views stop holding inner listener objects that reference the
    // activity.
    jumpOverView.setOnClickListener(null);
    jumpOverView = null;
    strollAroundView.setOnClickListener(null);
    strollAroundView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
