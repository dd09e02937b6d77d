/*
 * Binds ExamFeedbackUnReplyDetailActivity's three views by id from a root view and forwards clicks
 * on the re-check and continue-feedback views to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind clears everything once, and a
 * second call throws.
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

public class ExamFeedbackUnReplyDetailActivity_ViewBinding implements Unbinder {
  private ExamFeedbackUnReplyDetailActivity target;

  private View viewReCheckTest;

  private View viewGoOnFk;

  @UiThread
  public ExamFeedbackUnReplyDetailActivity_ViewBinding(ExamFeedbackUnReplyDetailActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamFeedbackUnReplyDetailActivity_ViewBinding(
      final ExamFeedbackUnReplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if re_check_test is missing or not a RelativeLayout. The string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.re_check_test, "field 'mReckshiti' and method 'onViewClicked'");
    target.mReckshiti = Utils.castView(view, R.id.re_check_test, "field 'mReckshiti'", RelativeLayout.class);
    viewReCheckTest = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.news_rlv, "field 'mRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_on_fk, "field 'mFramefankiu' and method 'onViewClicked'");
    target.mFramefankiu = Utils.castView(view, R.id.go_on_fk, "field 'mFramefankiu'", FrameLayout.class);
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
    ExamFeedbackUnReplyDetailActivity target = this.target;
    // target is nulled on the first call, which is why a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReckshiti = null;
    target.mRlv = null;
    target.mFramefankiu = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    viewReCheckTest.setOnClickListener(null);
    viewReCheckTest = null;
    viewGoOnFk.setOnClickListener(null);
    viewGoOnFk = null;
  }
}
