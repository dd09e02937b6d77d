/*
 * Assigns WenGuZhiXinActivity's mRecyclerView from the card_list id under the given view, or under
 * the window's decor view for the one-argument constructor. unbind clears the field again.
 */
package com.norvetec.jszgksbd.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;

public class WenGuZhiXinActivity_ViewBinding implements Unbinder {
  private WenGuZhiXinActivity target;

  @UiThread
  public WenGuZhiXinActivity_ViewBinding(WenGuZhiXinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenGuZhiXinActivity_ViewBinding(WenGuZhiXinActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenGuZhiXinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the field twice.
    this.target = null;

    target.mRecyclerView = null;
  }
}
