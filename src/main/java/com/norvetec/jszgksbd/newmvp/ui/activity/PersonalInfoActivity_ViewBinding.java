/*
 * Connects PersonalInfoActivity to its layout with ButterKnife. The constructor finds each view by
 * id under source, casts it and assigns it to the activity's package-visible field. It also wires
 * the back text, save button and clear icon to onViewClicked, which switches on the view id. Those
 * three views are kept in their own fields so unbind can detach their listeners after nulling the
 * activity's fields. Unbind may run only once.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View backView;

  private View saveView;

  private View cleanView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // With only the activity given, the root searched is the window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, when the id is missing from the
    // layout; castView checks the view's type the same way.
    view = Utils.findRequiredView(source, R.id.commonTitle_back_tv, "field 'back_tv' and method 'onViewClicked'");
    target.back_tv = Utils.castView(view, R.id.commonTitle_back_tv, "field 'back_tv'", TextView.class);
    backView = view;
    // The debouncing listener ignores a click that follows another too quickly, then passes the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.commonTitle_title_tv, "field 'title_tv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.personalInfo_listView, "field 'listView'", ListView.class);
    target.input_ll = Utils.findRequiredViewAsType(source, R.id.personalInfo_input_ll, "field 'input_ll'", LinearLayout.class);
    target.inputEdit_tv = Utils.findRequiredViewAsType(source, R.id.personalInfo_inputEdit_tv, "field 'inputEdit_tv'", TextView.class);
    target.inputEdit_et = Utils.findRequiredViewAsType(source, R.id.personalInfo_inputEdit_et, "field 'inputEdit_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.personalInfo_inputSave_btn, "field 'inputSave_btn' and method 'onViewClicked'");
    target.inputSave_btn = Utils.castView(view, R.id.personalInfo_inputSave_btn, "field 'inputSave_btn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalInfo_inputClean_iv, "field 'inputClean_iv' and method 'onViewClicked'");
    target.inputClean_iv = Utils.castView(view, R.id.personalInfo_inputClean_iv, "field 'inputClean_iv'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parent_fl = Utils.findRequiredViewAsType(source, R.id.personalInfo_parent_fl, "field 'parent_fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tv = null;
    target.title_tv = null;
    target.listView = null;
    target.input_ll = null;
    target.inputEdit_tv = null;
    target.inputEdit_et = null;
    target.inputSave_btn = null;
    target.inputClean_iv = null;
    target.parent_fl = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // cleared above.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
