/*
 * Binds the one list view of PreviousExamPapersActivity by id under the given root, or under the
 * window's decor view when only the activity is given, and clears it again in unbind.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class PreviousExamPapersActivity_ViewBinding implements Unbinder {
  private PreviousExamPapersActivity target;

  @UiThread
  public PreviousExamPapersActivity_ViewBinding(PreviousExamPapersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviousExamPapersActivity_ViewBinding(PreviousExamPapersActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviousExamPapersActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
