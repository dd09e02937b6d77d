/*
 * Attaches MyFragment's eight view fields to its layout and routes clicks on the head image, login
 * text, share image and reward image to onViewClicked. The constructor looks up each view by id
 * and keeps each clickable view in its own holder. unbind clears the fields, removes the four
 * listeners and can run only once.
 */
package com.norvetec.jszgksbd.newmvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollListView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * The four holders keep the clickable views reachable after the fragment's fields are cleared,
   * so that unbind can remove their listeners.
   */
  private View viewHead;

  private View viewHeadLogin;

  private View viewShare;

  private View viewShareReward;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The head view is bound before the rest, but the order of lookups has no effect; each one
    // reads only the source view.
    view = Utils.findRequiredView(source, R.id.upMy_head_iv, "field 'mHead_iv' and method 'onViewClicked'");
    target.mHead_iv = Utils.castView(view, R.id.upMy_head_iv, "field 'mHead_iv'", ImageView.class);
    viewHead = view;
    // Rapid repeat taps are dropped before onViewClicked, which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views have no click handler, so they get neither a holder nor a listener.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.upMy_name_tv, "field 'name_tv'", TextView.class);
    target.days_tv = Utils.findRequiredViewAsType(source, R.id.upMy_days_tv, "field 'days_tv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.upMy_listView, "field 'listView'", NoScrollListView.class);
    target.head_group = Utils.findRequiredViewAsType(source, R.id.upMy_head_group, "field 'head_group'", Group.class);
    view = Utils.findRequiredView(source, R.id.upMy_headLogin_tv, "field 'headLogin_tv' and method 'onViewClicked'");
    target.headLogin_tv = Utils.castView(view, R.id.upMy_headLogin_tv, "field 'headLogin_tv'", TextView.class);
    viewHeadLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upMy_share_img, "field 'share_img' and method 'onViewClicked'");
    target.share_img = Utils.castView(view, R.id.upMy_share_img, "field 'share_img'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upMy_shareReward_img, "field 'reward_img' and method 'onViewClicked'");
    target.reward_img = Utils.castView(view, R.id.upMy_shareReward_img, "field 'reward_img'", ImageView.class);
    viewShareReward = view;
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
    MyFragment target = this.target;
    // A repeated unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead_iv = null;
    target.name_tv = null;
    target.days_tv = null;
    target.listView = null;
    target.head_group = null;
    target.headLogin_tv = null;
    target.share_img = null;
    target.reward_img = null;

    // Each listener is cleared through its holder before the holder is dropped, after the
    // fragment's own references are already gone.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewHeadLogin.setOnClickListener(null);
    viewHeadLogin = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShareReward.setOnClickListener(null);
    viewShareReward = null;
  }
}
