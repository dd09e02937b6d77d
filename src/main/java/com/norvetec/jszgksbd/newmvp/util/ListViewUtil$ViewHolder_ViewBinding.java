/*
 * Fills the two color fields of ListViewUtil.ViewHolder from color resources when ButterKnife.bind
 * runs on a holder. ButterKnife finds this class by the holder's binary name plus _ViewBinding.
 * unbind has nothing to release, since only ints are set.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.norvetec.jszgksbd.R;

public class ListViewUtil$ViewHolder_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public ListViewUtil$ViewHolder_ViewBinding(ListViewUtil.ViewHolder target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public ListViewUtil$ViewHolder_ViewBinding(ListViewUtil.ViewHolder target, Context context) {
    target.black = ContextCompat.getColor(context, R.color.black_51);
    target.red = ContextCompat.getColor(context, R.color.blue_90_185_255);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
