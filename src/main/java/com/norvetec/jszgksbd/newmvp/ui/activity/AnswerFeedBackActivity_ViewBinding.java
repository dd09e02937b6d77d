/*
 * Binds AnswerFeedBackActivity's annotated view fields to views found under a root view and wires
 * the submit button's click to onViewClicked; unbind undoes both. Every lookup is required, so if
 * the layout lacks one of these ids, construction fails with a message naming the field.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AnswerFeedBackActivity_ViewBinding implements Unbinder {
  private AnswerFeedBackActivity target;

  private View determineBtnView;

  @UiThread
  public AnswerFeedBackActivity_ViewBinding(AnswerFeedBackActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerFeedBackActivity_ViewBinding(final AnswerFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.answerFeedback_flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.answerFeedback_NSListView, "field 'listView'", NoScrollListView.class);
    target.input_et = Utils.findRequiredViewAsType(source, R.id.answerFeedback_input_et, "field 'input_et'", EditText.class);
    target.inputNum_tv = Utils.findRequiredViewAsType(source, R.id.answerFeedback_inputNum_tv, "field 'inputNum_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answerFeedback_determine_btn, "field 'determine_btn' and method 'onViewClicked'");
    target.determine_btn = Utils.castView(view, R.id.answerFeedback_determine_btn, "field 'determine_btn'", Button.class);
    determineBtnView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat taps, before
    // reaching onViewClicked.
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
    AnswerFeedBackActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.listView = null;
    target.input_et = null;
    target.inputNum_tv = null;
    target.determine_btn = null;

    // Removing the listener stops the button from keeping the activity reachable through it.
    determineBtnView.setOnClickListener(null);
    determineBtnView = null;
  }
}
