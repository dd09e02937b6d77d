/*
 * Butter Knife view binding for RechargeFragment: it resolves seven views from the source view and
 * assigns them to the fragment's fields, throwing if any id is missing or the view has the wrong
 * type. Of these views, only the bottom frame and the clear icon get debouncing click listeners,
 * and both forward to onViewClicked. unbind nulls every bound field and detaches both listeners.
 * It must be called at most once, since the target is cleared on the first call.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.view.SpaceEditText;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  private View bottomFlView;

  private View clearIvView;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    // The view is kept in a field so unbind can remove its listener after the fragment's field is
    // nulled.
    view = Utils.findRequiredView(source, R.id.recharge_bottom_fl, "field 'bottom_fl' and method 'onViewClicked'");
    target.bottom_fl = Utils.castView(view, R.id.recharge_bottom_fl, "field 'bottom_fl'", FrameLayout.class);
    bottomFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only bound use findRequiredViewAsType, which finds and casts in one step.
    target.qq_tv = Utils.findRequiredViewAsType(source, R.id.rechargeOnline_qq_tv, "field 'qq_tv'", TextView.class);
    target.activation_tv = Utils.findRequiredViewAsType(source, R.id.rechargeCode_activation_tv, "field 'activation_tv'", TextView.class);
    target.price_lv = Utils.findRequiredViewAsType(source, R.id.rechargeOnline_price_lv, "field 'price_lv'", ListView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.rechargeOnline_group_scroll, "field 'group'", ScrollView.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.rechargeCode_code_et, "field 'code_et'", SpaceEditText.class);
    view = Utils.findRequiredView(source, R.id.rechargeCode_clear_iv, "field 'clear_iv' and method 'onViewClicked'");
    target.clear_iv = Utils.castView(view, R.id.rechargeCode_clear_iv, "field 'clear_iv'", ImageView.class);
    clearIvView = view;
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
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_fl = null;
    target.qq_tv = null;
    target.activation_tv = null;
    target.price_lv = null;
    target.group = null;
    target.code_et = null;
    target.clear_iv = null;

    // Listeners are removed from the kept views so they stop referencing the fragment once
    // bindings are cleared.
    bottomFlView.setOnClickListener(null);
    bottomFlView = null;
    clearIvView.setOnClickListener(null);
    clearIvView = null;
  }
}
