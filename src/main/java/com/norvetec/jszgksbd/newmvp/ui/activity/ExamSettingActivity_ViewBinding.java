/*
 * Connects ExamSettingActivity's start button, setting text and rule list to their layout views.
 * Both clickable views forward their clicks to the single onViewClicked(View), which branches on
 * the view id. Each of those views is also stored separately so unbind can remove the listener it
 * attached.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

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

/**
 * 模拟考试设置：
 */

public class ExamSettingActivity_ViewBinding implements Unbinder {
  private ExamSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener from the start button.
   */
  private View startBtnView;

  /**
   * Kept only so unbind can detach the click listener from the setting text.
   */
  private View settingTvView;

  @UiThread
  public ExamSettingActivity_ViewBinding(ExamSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSettingActivity_ViewBinding(final ExamSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description lists both the field and the method, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.examSetting_start_btn, "field 'start_btn' and method 'onViewClicked'");
    target.start_btn = Utils.castView(view, R.id.examSetting_start_btn, "field 'start_btn'", Button.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can tell the two sources apart by getId.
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
    // rule_lv is bound as a field only, and its item clicks are set up later in showSettings.
    target.rule_lv = Utils.findRequiredViewAsType(source, R.id.examSetting_rule_lv, "field 'rule_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSettingActivity target = this.target;
    // After the first unbind, target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_btn = null;
    target.setting_tv = null;
    target.rule_lv = null;

    // Detaching both listeners removes the anonymous listeners' references to the activity from
    // the two views.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    settingTvView.setOnClickListener(null);
    settingTvView = null;
  }
}
