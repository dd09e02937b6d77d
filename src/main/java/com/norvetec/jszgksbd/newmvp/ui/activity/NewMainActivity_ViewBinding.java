/*
 * Binds the activity's title, bottom bar and main container fields to their views in the layout.
 * It also attaches a debounced click listener on the title that calls MarqueeTextViewOnClick.
 * unbind clears those fields and the listener, and it can run only once.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.mvp.ui.views.MarqueeTextView;

public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  private View titleView;

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }


  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    this.target = target;

    View titleView;
    // The title view is kept in a local and a field as well, so unbind can remove its click
    // listener later.
    target.titleTvContent =
        Utils.castView(titleView = Utils.findRequiredView(source, R.id.title_tv_content, "field 'titleTvContent' and method 'MarqueeTextViewOnClick'"), R.id.title_tv_content, "field 'titleTvContent'", MarqueeTextView.class);

    this.titleView = titleView;
    // The debounced listener drops rapid repeat clicks before they reach the activity.
    titleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MarqueeTextViewOnClick();
      }
    });

    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottomNavigationBar, "field 'bottomNavigationBar'", BottomNavigationBar.class);

    target.main_relative =  Utils.findRequiredViewAsType(source, R.id.main_relative, "field 'main_relative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainActivity target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTvContent = null;
    target.bottomNavigationBar = null;
    target.main_relative= null;

    titleView.setOnClickListener(null);
    titleView = null;

  }
}
