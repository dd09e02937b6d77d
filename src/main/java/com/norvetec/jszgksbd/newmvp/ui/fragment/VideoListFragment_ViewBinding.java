/*
 * Connects VideoListFragment's expandableLV field to the view with id videoList_expandableLV when
 * ButterKnife.bind builds this class, and clears it again on unbind. The lookup throws if the view
 * is missing or has another type. A second unbind throws IllegalStateException because the target
 * was already cleared.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.view.AnimatedExpandableListView;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.expandableLV = Utils.findRequiredViewAsType(source, R.id.videoList_expandableLV, "field 'expandableLV'", AnimatedExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableLV = null;
  }
}
