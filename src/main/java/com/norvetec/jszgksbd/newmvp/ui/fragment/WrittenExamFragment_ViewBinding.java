/*
 * Binds WrittenExamFragment's mListView to the view with id listview, throwing if that view is
 * missing or is not a ListView. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class WrittenExamFragment_ViewBinding implements Unbinder {
  private WrittenExamFragment target;

  @UiThread
  public WrittenExamFragment_ViewBinding(WrittenExamFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrittenExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
