/*
 * Butter Knife view binding for RamMoKaoFragment: it looks up the start button, the setting text
 * and the rule list in the source view and writes them into the fragment's fields. Both clickable
 * views get debouncing listeners that forward to onViewClicked. unbind reverses this.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class RamMoKaoFragment_ViewBinding implements Unbinder {
  private RamMoKaoFragment target;

  private View startBtnView;

  private View settingTvView;

  @UiThread
  public RamMoKaoFragment_ViewBinding(final RamMoKaoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.examSetting_start_btn, "field 'start_btn' and method 'onViewClicked'");
    target.start_btn = Utils.castView(view, R.id.examSetting_start_btn, "field 'start_btn'", Button.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examSetting_setting_tv, "field 'setting_tv' and method 'onViewClicked'");
    target.setting_tv = Utils.castView(view, R.id.examSetting_setting_tv, "field 'setting_tv'", TextView.class);
    settingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rule_lv = Utils.findRequiredViewAsType(source, R.id.examSetting_rule_lv, "field 'rule_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RamMoKaoFragment target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_btn = null;
    target.setting_tv = null;
    target.rule_lv = null;

    // Listeners are detached from the kept views so they no longer reference the fragment.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    settingTvView.setOnClickListener(null);
    settingTvView = null;
  }
}
