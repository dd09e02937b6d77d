/*
 * Binds ExamGuideActivity's list and no-data text views by id from a root view. The one-argument
 * constructor uses the window's decor view as the root. unbind clears both fields once, and a
 * second call throws.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class ExamGuideActivity_ViewBinding implements Unbinder {
  private ExamGuideActivity target;

  @UiThread
  public ExamGuideActivity_ViewBinding(ExamGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamGuideActivity_ViewBinding(ExamGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mNodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'mNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamGuideActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNodata = null;
  }
}
