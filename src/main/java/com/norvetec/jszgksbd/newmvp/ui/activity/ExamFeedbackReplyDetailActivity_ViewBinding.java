/*
 * Binds ExamFeedbackReplyDetailActivity's three views by id from a root view and forwards clicks
 * on the re-check and continue-feedback views to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and listeners,
 * and it may run only once.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class ExamFeedbackReplyDetailActivity_ViewBinding implements Unbinder {
  private ExamFeedbackReplyDetailActivity target;

  private View viewReCheckTest;

  private View viewGoOnFk;

  @UiThread
  public ExamFeedbackReplyDetailActivity_ViewBinding(ExamFeedbackReplyDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamFeedbackReplyDetailActivity_ViewBinding(final ExamFeedbackReplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.re_check_test, "field 'mRe' and method 'onViewClicked'");
    target.mRe = Utils.castView(view, R.id.re_check_test, "field 'mRe'", RelativeLayout.class);
    viewReCheckTest = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so one
    // tap does not launch two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.news_rlv, "field 'mRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_on_fk, "field 'mFrame_go_on' and method 'onViewClicked'");
    target.mFrame_go_on = Utils.castView(view, R.id.go_on_fk, "field 'mFrame_go_on'", FrameLayout.class);
    viewGoOnFk = view;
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
    ExamFeedbackReplyDetailActivity target = this.target;
    // A second unbind throws, because target is cleared to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRe = null;
    target.mRlv = null;
    target.mFrame_go_on = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewReCheckTest.setOnClickListener(null);
    viewReCheckTest = null;
    viewGoOnFk.setOnClickListener(null);
    viewGoOnFk = null;
  }
}
