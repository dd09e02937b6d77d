/*
 * Binds VideoActivity's view fields by ID and wires its three clickable images to onViewClicked.
 * The constructor looks up each required view under the given root, casts it to the field's type
 * and stores it in the activity. For the download, share and start images, it also keeps the view
 * and attaches a debouncing click listener. unbind reverses all of this: it nulls every field and
 * detaches every listener, and it can run only once.
 */
package com.norvetec.jszgksbd.newmvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norvetec.jszgksbd.R;
import com.norvetec.jszgksbd.alivideo.AliyunVodPlayerView;
import com.norvetec.jszgksbd.newmvp.ui.view.NoScrollViewPager;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View viewDownloadImg;

  private View viewShareImg;

  private View viewLearnImage;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws IllegalStateException, and the quoted
    // field description is included in its message.
    target.vodPlayer = Utils.findRequiredViewAsType(source, R.id.activityVideo_vodPlayer, "field 'vodPlayer'", AliyunVodPlayerView.class);
    view = Utils.findRequiredView(source, R.id.activityVideo_download_img, "field 'download_img' and method 'onViewClicked'");
    target.download_img = Utils.castView(view, R.id.activityVideo_download_img, "field 'download_img'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    viewDownloadImg = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activityVideo_share_img, "field 'share_img' and method 'onViewClicked'");
    target.share_img = Utils.castView(view, R.id.activityVideo_share_img, "field 'share_img'", ImageView.class);
    viewShareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activityVideo_viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.start_learn_image, "field 'learn_image' and method 'onViewClicked'");
    target.learn_image = Utils.castView(view, R.id.start_learn_image, "field 'learn_image'", ImageView.class);
    viewLearnImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityVideo_group = Utils.findRequiredViewAsType(source, R.id.activityVideo_group, "field 'activityVideo_group'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second call to unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodPlayer = null;
    target.download_img = null;
    target.share_img = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.learn_image = null;
    target.activityVideo_group = null;

    viewDownloadImg.setOnClickListener(null);
    viewDownloadImg = null;
    viewShareImg.setOnClickListener(null);
    viewShareImg = null;
    viewLearnImage.setOnClickListener(null);
    viewLearnImage = null;
  }
}
