/*
 * Connects ExamGuideDetailsActivity's mWebView field to the view with id webview, and disconnects
 * it again in unbind. The one-argument constructor searches the activity's whole window, starting
 * from its decor view.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class ExamGuideDetailsActivity_ViewBinding implements Unbinder {
  private ExamGuideDetailsActivity target;

  @UiThread
  public ExamGuideDetailsActivity_ViewBinding(ExamGuideDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamGuideDetailsActivity_ViewBinding(ExamGuideDetailsActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamGuideDetailsActivity target = this.target;
    // Nulling target before clearing the field makes a second unbind call throw instead of running
    // silently on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
