/*
 * Binds AnswerResultActivity's seven annotated views from a root view and routes clicks on the
 * continue frame and the redo text to the single onViewClicked handler, which tells them apart by
 * view id. Every lookup is required, so if the layout lacks an id, construction fails with a
 * message naming the field. unbind clears the fields and both listeners, and may run only once.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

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
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollListView;

public class AnswerResultActivity_ViewBinding implements Unbinder {
  private AnswerResultActivity target;

  private View continueView;

  private View renewView;

  @UiThread
  public AnswerResultActivity_ViewBinding(AnswerResultActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerResultActivity_ViewBinding(final AnswerResultActivity target, View source) {
    this.target = target;

    View view;
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.answerResult_head_iv, "field 'head_iv'", ImageView.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.answerResult_tips_tv, "field 'tips_tv'", TextView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.answerResult_right_tv, "field 'right_tv'", TextView.class);
    target.answered_tv = Utils.findRequiredViewAsType(source, R.id.answerResult_answered_tv, "field 'answered_tv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.answerResult_nsListView, "field 'listView'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.answerResult_continue_fl, "field 'continue_fl' and method 'onViewClicked'");
    target.continue_fl = Utils.castView(view, R.id.answerResult_continue_fl, "field 'continue_fl'", FrameLayout.class);
    // Kept so unbind can still remove the listener after the field is cleared.
    continueView = view;
    // Debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerResult_renew_tv, "field 'renew_tv' and method 'onViewClicked'");
    target.renew_tv = Utils.castView(view, R.id.answerResult_renew_tv, "field 'renew_tv'", TextView.class);
    renewView = view;
    // The redo text shares onViewClicked, which dispatches on the view id to onRetry.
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
    AnswerResultActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_iv = null;
    target.tips_tv = null;
    target.right_tv = null;
    target.answered_tv = null;
    target.listView = null;
    target.continue_fl = null;
    target.renew_tv = null;

    // Removing both listeners stops the views from keeping the activity reachable through them.
    continueView.setOnClickListener(null);
    continueView = null;
    renewView.setOnClickListener(null);
    renewView = null;
  }
}
